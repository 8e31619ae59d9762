/*
 * Serves a fixed, caller-built list of views as ViewPager pages. Each page is added to the
 * container when instantiated, removed when destroyed, and used as its own key object.
 */
package com.game.wanq.player.model;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PwanPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public PwanPagerAdapter( List<View> pages ){
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size() ;
    }

    @Override
    public Object instantiateItem( ViewGroup container , int position ){
        View view = pages.get( position ) ;
        container.addView( view ) ;
        return view ;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view found at this position in the list, not the passed object. The two are
        // the same view as long as the list has not changed since the page was instantiated.
        container.removeView( pages.get( position ) ) ;
    }

    @Override
    public boolean isViewFromObject( View view , Object object ){
        return view == object ;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every title is an empty string, and the requested position is logged.
        Log.i("6188","-getPageTitle-position-->>"+position);
        return "";
    }
}
