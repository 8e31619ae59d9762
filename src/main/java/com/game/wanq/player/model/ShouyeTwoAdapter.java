/*
 * Serves a caller-supplied list of views as ViewPager pages. A null list counts as empty, and each
 * view is its own page key.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ShouyeTwoAdapter  extends PagerAdapter {

    private Context context;
    private  List<View> pages ;
    public ShouyeTwoAdapter(Context ctx , List<View> pages ){
        this.context = ctx ;
        this.pages = pages ;
    }

    @Override
    public int getCount() {
        return pages  == null ? 0 : pages .size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages .get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The container is cast to ViewPager, so this adapter works only inside a ViewPager. The
        // view removed is the object handed back, not a lookup by position.
        ViewPager pager = ((ViewPager) container) ;
        pager.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create
        // all pages, so changes to the list appear.
        return POSITION_NONE ;
    }
}
