/*
 * A ViewPager whose height follows one registered page. Callers register pages with addPageView
 * and choose one with updateHeightForPosition. onMeasure measures that page with unbounded height
 * and forces the pager to exactly that height. setNoScroll turns off paging by touch.
 */
package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class MyViewpager extends ViewPager {
    private int measuredHeight = 0;
    private int currentPosition;
    /**
     * The size checks treat the keys as positions 0 to size-1. A missing key gives null, which
     * onMeasure skips.
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();

    public MyViewpager(Context context) {
        super(context);
    }

    public MyViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pageViews.size() > currentPosition) {
            View view = pageViews.get(currentPosition);
            if (view != null) {
                // An UNSPECIFIED height lets the page report its natural content height.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                measuredHeight = view.getMeasuredHeight();
            }
        }
        // If no registered page was measured, the last measuredHeight is kept. It starts at 0, so
        // the pager has no height until one page is measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    /**
     * This applies the height from the last measure, not the new page's height. setLayoutParams
     * then requests a layout, and the next onMeasure measures the page at currentPosition.
     */
    public void updateHeightForPosition(int position) {
        this.currentPosition = position;
        if (pageViews.size() > position) {
            // The layout params must be LinearLayout.LayoutParams or null. When null, new
            // full-width params are created.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (null == layoutParams) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, measuredHeight);
            } else {
                layoutParams.height = measuredHeight;
            }
            setLayoutParams(layoutParams);
        }
    }

    public void addPageView(View view, int position) {
        pageViews.put(position, view);
    }

    private boolean noScroll = false;

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When noScroll is set, the pager neither consumes nor intercepts touches, so swipes do
        // not change pages and touches reach the children. setCurrentItem still changes pages.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {

        super.setCurrentItem(item);
    }

}
