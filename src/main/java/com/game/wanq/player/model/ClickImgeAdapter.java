/*
 * Pages through a list of image URLs, creating one black-backed, fit-centered ImageView per page
 * and loading it with Glide. Tapping any page finishes the hosting activity. Each page view serves
 * as its own key object, which isViewFromObject relies on, and imageViews holds the pages
 * currently instantiated.
 */
package com.game.wanq.player.model;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ClickImgeAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> urls;
    private List<ImageView> imageViews;

    public ClickImgeAdapter(Activity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
        imageViews = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison pairs each page
        // with its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = urls.get(position);
        ImageView view = new ImageView(activity);
        view.setBackgroundColor(activity.getResources().getColor(android.R.color.black));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide.with(activity) ties the load to the activity's lifecycle.
        Glide.with(activity).load(url).into(view);
        imageViews.add(view);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Removes the same view that instantiateItem added, so imageViews keeps only live pages.
        imageViews.remove(object);
    }
}
