package com.game.wanq.player.view.whget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Linear layout manager that pages one item at a time (PagerSnapHelper) and reports pages through
 * a ViewActionListener: onViewAction(view) when the first page is attached, onItemAction(position,
 * isBottom, view) when a page is settled on, onToggleAction(isNext, position, view) when a page
 * leaves the screen.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private PagerSnapHelper snapHelper;
    private ViewActionListener viewPagerListener;
    private RecyclerView recyclerView;
    /**
     * Sign of the last scroll: at or above 0 the list moves to the next page.
     */
    private int drift;

    public PagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public PagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        snapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(ViewActionListener listener) {
        this.viewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(null);
        recyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && viewPagerListener != null) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                viewPagerListener.onItemAction(position, position == getItemCount() - 1, snapView);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // The first attached page is the one shown when the list starts.
        if (viewPagerListener != null && getChildCount() == 1) {
            viewPagerListener.onViewAction(view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (viewPagerListener != null && recyclerView != null) {
            viewPagerListener.onToggleAction(drift >= 0, recyclerView.getChildAdapterPosition(view), view);
        }
    }
}
