/*
 * Pages through a list of prepared views, using each view itself as the page key: instantiateItem
 * adds the view at the position to the container and returns it. isViewFromObject compares by
 * identity, and destroyItem removes the view at that position again.
 */
package com.game.wanq.player.model;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class XQViewPagerVies extends PagerAdapter {

    private List<String> titles;
    /**
     * Must be set before the pager calls getCount, which reads its size.
     */
    public List<View> views;

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
