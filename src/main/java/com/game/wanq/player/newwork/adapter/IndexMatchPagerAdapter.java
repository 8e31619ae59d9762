/*
 * Pages through a fixed array of image resources. It creates a fresh ImageView for each page when
 * ViewPager asks for one and removes it when the page is dropped. instantiateItem returns the view
 * itself as the page key, which is why isViewFromObject is a plain identity check.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class IndexMatchPagerAdapter extends PagerAdapter {
    private Context context;
    private int[] imageIds;

    public IndexMatchPagerAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // No views are reused; each instantiation builds a new ImageView.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageIds[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView that instantiateItem returned for this page.
        container.removeView((ImageView)object);
    }
}
