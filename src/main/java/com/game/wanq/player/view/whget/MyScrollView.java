/*
 * ScrollView that forwards every vertical scroll offset, reports reaching the bottom once per
 * visit, and reports when scrolling settles after the finger lifts. onScrollChanged handles the
 * offset and bottom checks. onTouchEvent starts stopChecker on up or cancel, and stopChecker polls
 * getScrollY every STOP_CHECK_DELAY until two reads match, so a fling still moving keeps it
 * rescheduling.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 刷新管理的ScrollView：报告每次滚动的位置，滚到底部时与滚动停止时通知监听
 */
public class MyScrollView extends ScrollView {

    /**
     * 滚动停止的判定间隔（毫秒）
     */
    private static final long STOP_CHECK_DELAY = 100;

    private ScrollListener scrollListener;
    /**
     * Receives both the bottom and stop callbacks; without it, bottom checks return early and stop
     * checks report nothing.
     */
    private OnScrollToBottomListener scrollToBottomListener;
    /**
     * 到底部只通知一次，离开底部后重新计
     */
    private boolean bottomReported;
    /**
     * Reset to -1 on each lift so the first poll records a position instead of matching a stale
     * one, which puts a stop report two polls after the lift at the earliest.
     */
    private int lastCheckedScrollY = -1;

    public interface ScrollListener {
        void onScroll(int scrollY);
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom();

        void onScrollStopped();
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setScrollToBottomListener(OnScrollToBottomListener listener) {
        this.scrollToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
        View content = getChildAt(0);
        if (content == null || scrollToBottomListener == null) {
            return;
        }
        // The view is at the bottom when its lower visible edge reaches the content height plus
        // vertical padding. Height 800, content 2000, no padding and t 1200 give 2000 ≥ 2000.
        boolean atBottom = t + getHeight() >= content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        if (atBottom && !bottomReported) {
            bottomReported = true;
            scrollToBottomListener.onScrollToBottom();
        } else if (!atBottom) {
            bottomReported = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastCheckedScrollY = -1;
            postDelayed(stopChecker, STOP_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 手指离开后每隔STOP_CHECK_DELAY检查一次位置，位置不再变化即为滚动停止
     */
    private final Runnable stopChecker = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (scrollY == lastCheckedScrollY) {
                if (scrollToBottomListener != null) {
                    scrollToBottomListener.onScrollStopped();
                }
            } else {
                // A changed position means the scroll is still moving, so the new value becomes
                // the one the next poll compares against.
                lastCheckedScrollY = scrollY;
                postDelayed(this, STOP_CHECK_DELAY);
            }
        }
    };
}
