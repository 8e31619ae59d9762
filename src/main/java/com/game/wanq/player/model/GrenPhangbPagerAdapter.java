/*
 * Pager adapter that shows the views held in its public views list, adding each at full size and
 * removing it when the pager drops the page.
 */
package com.game.wanq.player.model;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GrenPhangbPagerAdapter extends PagerAdapter {

    /**
     * Must be assigned before the pager first asks for its count, since no constructor fills it.
     */
    public List<View> views;

    @Override public int getCount() {
        return views.size();
    }

    @Override public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        views.get(position).setLayoutParams(params);
        container.addView(views.get(position), 0);
        return views.get(position);
    }
}
