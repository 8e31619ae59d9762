/*
 * Pages a fixed array of drawable resource ids in a ViewPager, one ImageView per page.
 * instantiateItem builds an image view with the resource as its background, adds it to the
 * container and returns the view itself as the page key. destroyItem removes that same view, and
 * isViewFromObject matches by identity.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class IndexMatchAddElectricPagerAdapter extends PagerAdapter {

    private Context context;

    private int[] resourceIds;

    public IndexMatchAddElectricPagerAdapter(Context context, int[] resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
    }

    @Override
    public int getCount() {
        return resourceIds.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(resourceIds[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
