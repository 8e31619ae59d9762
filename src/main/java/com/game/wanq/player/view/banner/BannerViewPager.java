/*
 * Extends ViewPager with one flag that turns touch paging off. The flag is read on every touch
 * event, so a change takes effect with the next event.
 */
package com.game.wanq.player.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner的ViewPager：不可滑动时不响应手指滑动，setCurrentItem仍可翻页
 */
public class BannerViewPager extends ViewPager {

    private boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrollable is false, the && stops before super is called, so the pager neither
        // pages nor consumes the touch.
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here never steals a gesture from children while paging is off.
        return scrollable && super.onInterceptTouchEvent(ev);
    }
}
