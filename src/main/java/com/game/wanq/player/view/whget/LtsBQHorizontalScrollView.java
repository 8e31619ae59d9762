/*
 * Keeps a window of windowSize item views from a GanmenGalleryAdapter in a horizontal strip,
 * replacing one item at an end when a drag passes one item width or returns to zero. setAdapter
 * stores the adapter and calls fillItems, which rebuilds the strip from position 0 and marks the
 * first item selected. onTouchEvent drives slideNext and slidePrevious, which keep viewIndexMap,
 * currentIndex and shiftCount in step with the children. A click clears the selected state of
 * every shown item and reports the clicked item's adapter position.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.game.wanq.player.model.GanmenGalleryAdapter;
import com.wanq.create.player.R;

import java.util.HashMap;
import java.util.Map;

public class LtsBQHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

    // ---------------------- 成员变量 ----------------------
    // 每一项
    private LinearLayout contentLayout;
    /**
     * Width of the first measured child; a drag of this many pixels moves the window one item
     * forward.
     */
    private int maxScrollX;
    /**
     * Position of the rightmost child; the leftmost shown position is currentIndex - windowSize +
     * 1.
     */
    private int currentIndex;       // 记录当前处于的game位置
    private int windowSize;         // 窗口的game
    private int shiftCount;         // 记录game次数
    private int screenWidth;        // 屏幕宽度
    private GanmenGalleryAdapter adapter;     // libcollem中的每一项
    /**
     * Adapter position of each shown child, updated whenever a child is added or dropped, so a
     * click can be mapped back to its position.
     */
    private Map<View, Integer> viewIndexMap = new HashMap<>();
    // ---------------------- 背景图片变换标签 ----------------------
    // 动画项、选中项来切换动态背景图片
    public interface OnImageChangeListener {
        public void onImageChange(int shiftCount, View view);
    }

    // -------------------- 背景图片变换标签 ----------------------
    // 根据动画项、选中项来切换动态背景图片
    public interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }

    private OnImageChangeListener imageChangeListener;
    private OnItemClickListener itemClickListener;

    public void setCurrentImageChangeListener(OnImageChangeListener imageChangeListener) {
        this.imageChangeListener = imageChangeListener;
    }

    public void setOnItemClickListener(OnItemClickListener onRequestListener) {
        this.itemClickListener = onRequestListener;
    }

    // 构造函数初始化屏幕宽度
    public LtsBQHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.contentLayout = (LinearLayout) this.getChildAt(0);
        if (contentLayout != null && contentLayout.getChildCount() > 0)
            maxScrollX = contentLayout.getChildAt(0).getMeasuredWidth();
    }

    protected void slideNext() {
        // Stops once the rightmost child is the adapter's last item.
        if (currentIndex == adapter.getCount() - 1)
            return;

        // Returning the scroll to 0 as the first child is dropped keeps the second item at the
        // left edge, where it already was.
        this.scrollTo(0, 0);

        viewIndexMap.remove(contentLayout.getChildAt(0));
        contentLayout.removeViewAt(0);

        View newView = adapter.getView(++currentIndex, null, contentLayout);
        newView.setOnClickListener(this);
        contentLayout.addView(newView);
        viewIndexMap.put(newView, currentIndex);
        shiftCount++;
        if (imageChangeListener != null)
            updateSelection();
    }

    protected void slidePrevious() {
        if (shiftCount == 0)
            return;

        // Position left of the first child: with windowSize 4 showing 3 to 6 (currentIndex 6) it
        // is 2, which is prepended while item 6 is dropped.
        int index = currentIndex - windowSize;
        if (index >= 0) {
            index = contentLayout.getChildCount() - 1;
            View child = contentLayout.getChildAt(index);
            viewIndexMap.remove(child);
            contentLayout.removeViewAt(index);
            View newView = adapter.getView(currentIndex - this.windowSize, null, this.contentLayout);
            viewIndexMap.put(newView, currentIndex - this.windowSize);
            contentLayout.addView(newView, 0);
            newView.setOnClickListener(this);
            // One item width of scroll keeps the former first item in place after the prepend.
            this.scrollTo(maxScrollX, 0);
            currentIndex--;
            shiftCount--;
            if (imageChangeListener != null)
                updateSelection();
        }
    }

    /**
     * Sets one background on every shown child, then reports shiftCount and the leftmost child;
     * the listener is used unchecked, so callers test it first.
     */
    public void updateSelection() {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            contentLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.colorPrimaryBS));
        }
        imageChangeListener.onImageChange(shiftCount, contentLayout.getChildAt(0));
    }

    public void setAdapter(GanmenGalleryAdapter adapter, int windowSize) {
        this.adapter = adapter;
        this.contentLayout = (LinearLayout) this.getChildAt(0);
        View firstView = adapter.getView(0, null, contentLayout);
        contentLayout.addView(firstView);
        this.fillItems(windowSize);
    }
    /**
     * @param windowSize
     */
    public void fillItems(int windowSize) {
        this.windowSize = windowSize;
        // The strip's first child must be a LinearLayout; its children and the position map are
        // cleared before the window is rebuilt.
        this.contentLayout = (LinearLayout) this.getChildAt(0);
        this.contentLayout.removeAllViews();
        viewIndexMap.clear();
        for (int i = 0; i < windowSize; i++) {
            View newView = adapter.getView(i, null, contentLayout);
            newView.setOnClickListener(this);
            if (i == 0) {     // 将第一个默认选中
                newView.setSelected(true);
            }
            contentLayout.addView(newView);
            viewIndexMap.put(newView, i);
            // Ends at windowSize - 1, the rightmost position shown.
            currentIndex = i;
        }
        if (imageChangeListener != null)
            updateSelection();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Both checks use this one value, read before either slide runs.
            int scrollX = getScrollX();
            if (scrollX >= maxScrollX)
                this.slideNext();
            if (scrollX == 0)
                this.slidePrevious();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // Selection is cleared on all shown items before the listener is told which one was
            // clicked.
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                contentLayout.getChildAt(i).setSelected(false);
            }
            itemClickListener.onItemClick(view, viewIndexMap.get(view));
        }
    }
}
