/*
 * ViewPager that, when the parent does not fix its height, takes the height of the selected page's
 * content. onPageSelected passes the position to updateForPage, which stores it and requests
 * layout. onMeasure then measures only the children whose left edge maps to currentPage and turns
 * the tallest result into an exact height.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面滑动管理的ViewPager：高度随当前页内容的高度变化（用于ScrollView中）
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts at 0, the page a ViewPager shows first.
     */
    private int currentPage;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the selected page sets the height, however it is selected
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateForPage(position);
            }
        });
    }

    /**
     * 按position页的内容高度重新测量
     */
    public void updateForPage(int position) {
        // Repeating the current position requests no layout.
        if (currentPage != position) {
            currentPage = position;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY height from the parent is kept as is.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            // Laid-out pages are spaced one pager width plus the page margin apart; this is the
            // divisor that maps a left edge to a page index.
            int pageWidth = getMeasuredWidth() + getPageMargin();
            boolean laidOut = false;
            for (int i = 0; i < getChildCount(); i++) {
                laidOut |= getChildAt(i).getLeft() != 0;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Pages sit side by side, so a page's left edge tells its position. Before the
                // first layout all pages are at 0 and the tallest one is taken.
                if (!laidOut || pageWidth <= 0 || Math.round((float) child.getLeft() / pageWidth) == currentPage) {
                    // An unspecified height lets the page report its full content height.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
            }
            // If no child matched, the height stays 0 and the parent's spec passes through
            // unchanged.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
