package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Linear layout manager that, after every layout and scroll, hands each item its distance from
 * the centre of the list to transformItem, so subclasses can scale or fade items by position.
 * Scrolling is sped up or slowed down by getScrollFactor.
 */
public abstract class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Size of one item along the orientation (the first child's decorated size).
     */
    protected int itemSize;
    /**
     * Centre of the list along the orientation, padding excluded.
     */
    protected int centerOffset;
    /**
     * Distance between two item centres, from getIntervalOffset.
     */
    protected float interval;
    /**
     * Offsets from the centre are clamped to this value before transformItem.
     */
    private int maxOffset = Integer.MAX_VALUE;
    /**
     * Distance of the first item from the start edge on the first layout; -1 keeps the default
     * placement.
     */
    private int firstItemOffset = -1;
    private boolean firstLayoutDone;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setFirstItemOffset(int firstItemOffset) {
        this.firstItemOffset = firstItemOffset;
    }

    /**
     * 两个item之间的间隔
     */
    protected abstract float getIntervalOffset();

    /**
     * 根据item与中心的偏移量变换item
     */
    protected abstract void transformItem(View view, float offset);

    /**
     * Finger distance per pixel of content scrolled; 1 scrolls at finger speed.
     */
    protected float getScrollFactor() {
        return 1f;
    }

    /**
     * 移动pageOffset个item需要滚动的距离
     */
    public int getScrollDistance(int pageOffset) {
        return Math.round(pageOffset * interval);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!firstLayoutDone && firstItemOffset >= 0 && state.getItemCount() > 0) {
            scrollToPositionWithOffset(0, firstItemOffset);
        }
        super.onLayoutChildren(recycler, state);
        if (getChildCount() > 0) {
            firstLayoutDone = true;
        }
        transformItems();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        float factor = getScrollFactor();
        int consumed = super.scrollHorizontallyBy(Math.round(dx / factor), recycler, state);
        transformItems();
        return Math.round(consumed * factor);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        float factor = getScrollFactor();
        int consumed = super.scrollVerticallyBy(Math.round(dy / factor), recycler, state);
        transformItems();
        return Math.round(consumed * factor);
    }

    private void transformItems() {
        if (getChildCount() == 0) {
            return;
        }
        boolean vertical = getOrientation() == VERTICAL;
        View first = getChildAt(0);
        itemSize = vertical ? getDecoratedMeasuredHeight(first) : getDecoratedMeasuredWidth(first);
        centerOffset = vertical
                ? (getHeight() - getPaddingTop() - getPaddingBottom()) / 2
                : (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        interval = getIntervalOffset();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = vertical
                    ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f - getPaddingTop()
                    : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - getPaddingLeft();
            float offset = childCenter - centerOffset;
            offset = Math.max(-maxOffset, Math.min(maxOffset, offset));
            transformItem(child, offset);
        }
    }
}
