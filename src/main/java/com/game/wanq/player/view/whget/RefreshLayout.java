/*
 * Adds load-more to the pull-to-refresh layout. dispatchTouchEvent records where a touch starts
 * and, on release, checks whether the finger moved up by more than the touch slop. canLoad then
 * requires a listener, no load or refresh in progress, and content that cannot scroll further
 * down. The loading flag set here blocks repeat calls until the caller clears it with
 * setLoading(false).
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that also loads more: a pull-up on content that is already scrolled to its
 * end calls OnLoadListener.onLoadMore once, until setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downY;
    private boolean loading;
    private OnLoadListener onLoadListener;

    public interface OnLoadListener {
        void onLoadMore();
    }

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * 设置加载更多的状态，加载结束后置为false
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The difference is positive when the finger ended higher than it started; the
                // event still goes on to the parent either way, so the refresh gesture keeps
                // working.
                if (downY - event.getY() > touchSlop && canLoad()) {
                    setLoading(true);
                    onLoadListener.onLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        if (onLoadListener == null || loading || isRefreshing() || getChildCount() == 0) {
            return false;
        }
        // The refresh spinner is the first child; the content is added after it.
        View content = getChildAt(getChildCount() - 1);
        // canScrollVertically(1) is false once the content sits at its bottom, or when it cannot
        // scroll at all.
        return !content.canScrollVertically(1);
    }
}
