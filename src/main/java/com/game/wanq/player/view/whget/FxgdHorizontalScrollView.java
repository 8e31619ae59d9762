/*
 * Keeps a sliding window of item views from an adapter-like source inside the single LinearLayout
 * child of a HorizontalScrollView. bindSource stores the count and view callbacks, and fillItems
 * attaches positions 0 to windowSize-1. A drag that scrolls as far as the first item's width calls
 * loadNext, which drops the leftmost view and appends the next position. A drag back to 0 calls
 * loadPrevious, which undoes one such shift. viewIndexMap and backgrounds follow every add and
 * remove, so clicks can report the adapter position and reset backgrounds. The layout must already
 * hold a LinearLayout child before binding.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.game.wanq.player.model.LabelNameAdapter;
import com.game.wanq.player.model.LabelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Windowed horizontal strip (label strip of a game row): only windowSize item views stay attached to the single
 * LinearLayout child, and a drag to either end shifts the window one adapter position. The other strips of this
 * package subclass it, each binding its own adapter through bindSource.
 */
public class FxgdHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

    // 条目容器：HorizontalScrollView只能有一个子View
    private LinearLayout contentLayout;
    // 滚动到此位置时加载下一个条目（首个条目的宽度）
    private int maxScrollX;
    // 最后一个已加载条目的位置
    private int currentIndex;
    // 窗口中的条目数目
    private int windowSize;
    // 向后移动的次数
    private int shiftCount;
    /**
     * Set together with adapter by bindSource; loadNext and loadPrevious check adapter for null
     * before using either.
     */
    private ItemCount itemCount;
    private ItemSource adapter;
    // 每个条目View对应的位置
    private Map<View, Integer> viewIndexMap = new HashMap<>();
    // 每个条目View原来的背景，点击时恢复
    private Map<View, Drawable> backgrounds = new HashMap<>();
    /**
     * When null, onClick returns before the background reset as well.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 条目来源：各条目适配器共用的getCount/getView
     */
    protected interface ItemCount {
        int getCount();
    }

    protected interface ItemSource {
        View getView(int position, View convertView, ViewGroup parent);
    }

    public FxgdHorizontalScrollView(Context context) {
        super(context);
    }

    public FxgdHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-reading the first item's width on each measure keeps the shift threshold equal to the
        // item currently at the left end. With no items, maxScrollX keeps its old value, 0 at
        // first, and onTouchEvent then does nothing.
        contentLayout = (LinearLayout) getChildAt(0);
        if (contentLayout != null && contentLayout.getChildCount() > 0) {
            maxScrollX = contentLayout.getChildAt(0).getMeasuredWidth();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAdapter(LabelNameAdapter adapter, int windowSize) {
        bindSource(adapter::getCount, adapter::getView, windowSize);
    }

    public void setAdapter(LabelAdapter adapter, int windowSize) {
        bindSource(adapter::getCount, adapter::getView, windowSize);
    }

    protected void bindSource(ItemCount count, ItemSource source, int windowSize) {
        this.itemCount = count;
        this.adapter = source;
        fillItems(windowSize);
    }

    /**
     * 填充windowSize个条目
     */
    private void fillItems(int windowSize) {
        this.windowSize = windowSize;
        contentLayout = (LinearLayout) getChildAt(0);
        // Rebinding discards the old views and both maps and restarts the window at position 0.
        contentLayout.removeAllViews();
        viewIndexMap.clear();
        backgrounds.clear();
        shiftCount = 0;
        currentIndex = -1;
        // With fewer items than windowSize, only those exist in the window; with none,
        // currentIndex stays -1.
        for (int i = 0; i < windowSize && i < itemCount.getCount(); i++) {
            View item = adapter.getView(i, null, contentLayout);
            // Index -1 appends at the end of the container.
            addItem(item, i, -1);
            currentIndex = i;
        }
    }

    private void addItem(View item, int position, int index) {
        item.setOnClickListener(this);
        viewIndexMap.put(item, position);
        backgrounds.put(item, item.getBackground());
        contentLayout.addView(item, index);
    }

    private void removeItem(int index) {
        View child = contentLayout.getChildAt(index);
        viewIndexMap.remove(child);
        backgrounds.remove(child);
        contentLayout.removeViewAt(index);
    }

    protected void loadNext() {
        // Stops once the last position is shown: with 8 items, currentIndex 7 is the end.
        if (adapter == null || currentIndex >= itemCount.getCount() - 1) {
            return;
        }
        // The scroll sat at the first item's width; resetting to 0 before removing that item
        // leaves the remaining views where the user saw them.
        scrollTo(0, 0);
        removeItem(0);
        addItem(adapter.getView(++currentIndex, null, contentLayout), currentIndex, -1);
        shiftCount++;
    }

    protected void loadPrevious() {
        if (adapter == null || shiftCount == 0) {
            return;
        }
        // The window covers currentIndex-windowSize+1 to currentIndex, so this is the position
        // just before it. With window 4 and currentIndex 6, which shows 3 to 6, it restores 2 and
        // drops 6.
        int position = currentIndex - windowSize;
        if (position >= 0) {
            removeItem(contentLayout.getChildCount() - 1);
            addItem(adapter.getView(position, null, contentLayout), position, 0);
            // Scrolling by the leading width after prepending keeps the previously visible content
            // in place.
            scrollTo(maxScrollX, 0);
            currentIndex--;
            shiftCount--;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Shifts happen only during drags, and only once a measure has found an item width.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && maxScrollX > 0) {
            int scrollX = getScrollX();
            if (scrollX >= maxScrollX) {
                loadNext();
            }
            if (scrollX == 0) {
                loadPrevious();
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener == null) {
            return;
        }
        // 恢复所有条目的背景与选中状态，再回调外部监听
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            child.setSelected(false);
            // Each view gets back the background captured when it was added, undoing any highlight
            // set by an earlier click handler.
            child.setBackground(backgrounds.get(child));
        }
        // The map holds every attached item, so the clicked view maps to its adapter position.
        itemClickListener.onItemClick(view, viewIndexMap.get(view));
    }
}
