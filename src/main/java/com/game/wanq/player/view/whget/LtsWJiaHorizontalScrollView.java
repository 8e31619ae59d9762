/*
 * Keeps a window of windowSize item views from a ChatUserAdapter in a horizontal strip and shifts
 * it one item at a time as the user drags. setAdapter stores the adapter and calls fillItems,
 * which builds positions 0 to windowSize-1. onMeasure takes the first child's width as the forward
 * threshold. onTouchEvent calls slideNext at that threshold and slidePrevious at zero, and both
 * update viewIndexMap, currentIndex and shiftCount together with the children. Clicks report the
 * adapter position without changing any item's look.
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

import com.game.wanq.player.model.ChatUserAdapter;
import com.wanq.create.player.R;

import java.util.HashMap;
import java.util.Map;

public class LtsWJiaHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

    // ---------------------- 类成员变量 ----------------------
    // 每一项
    private LinearLayout contentLayout;
    /**
     * Forward-slide threshold, the measured width of the first child.
     */
    private int maxScrollX;
    /**
     * Adapter position of the rightmost child shown.
     */
    private int currentIndex;
    // 窗口的game
    private int windowSize;
    // 记录game次数
    private int shiftCount;
    // 屏幕宽度
    private int screenWidth;
    // libcollem中的每一项
    private ChatUserAdapter adapter;
    /**
     * Adapter position of each child now in the strip; kept in step by the slide methods so
     * onClick can report positions.
     */
    private Map<View, Integer> viewIndexMap = new HashMap<>();
    // ---------------------- 背景图片变换标签 ----------------------
    // 动画项、选中项来切换动态背景图片
    public interface OnImageChangeListener {
        void onImageChange(int shiftCount, View view);
    }

    //	 根据动画项、选中项来切换动态背景图片
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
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
    public LtsWJiaHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.contentLayout = (LinearLayout) this.getChildAt(0); // 下面也包含了，是否可以只用一个
        if (contentLayout != null && contentLayout.getChildCount() > 0)
            maxScrollX = contentLayout.getChildAt(0).getMeasuredWidth();
    }

    protected void slideNext() {
        // The window cannot move past the adapter's last item.
        if (currentIndex == adapter.getCount() - 1)
            return;

        // Scroll resets to 0 while the first child goes, so the next item stays at the left edge.
        this.scrollTo(0, 0);

        viewIndexMap.remove(contentLayout.getChildAt(0));
        contentLayout.removeViewAt(0);

        // With windowSize 2 showing 0 and 1, the first forward slide shows 1 and 2 and
        // currentIndex becomes 2.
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

        // Position just before the first child; only when it is 0 or more is there an item to
        // bring back.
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
            // Scrolling one item width to the right keeps the former first item visible where it
            // was.
            this.scrollTo(maxScrollX, 0);
            currentIndex--;
            shiftCount--;
            if (imageChangeListener != null)
                updateSelection();
        }
    }

    /**
     * Gives all shown children one background, then passes shiftCount and the leftmost child to
     * the listener, which callers check before calling.
     */
    public void updateSelection() {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            contentLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.colorPrimaryBS));
        }
        imageChangeListener.onImageChange(shiftCount, contentLayout.getChildAt(0));
    }

    public void setAdapter(ChatUserAdapter adapter, int windowSize) {
        this.adapter = adapter;
        this.fillItems(windowSize);
    }

    /**
     * @param windowSize
     */
    public void fillItems(int windowSize) {
        // Needs a LinearLayout as the strip's first child; old children and mappings are removed
        // before positions 0 to windowSize-1 are added.
        this.contentLayout = (LinearLayout) this.getChildAt(0);
        this.windowSize = windowSize;
        this.contentLayout.removeAllViews();
        viewIndexMap.clear();
        for (int i = 0; i < windowSize; i++) {
            View newView = adapter.getView(i, null, contentLayout);
            newView.setOnClickListener(this);
            contentLayout.addView(newView);
            viewIndexMap.put(newView, i);
            currentIndex = i;
        }
        if (imageChangeListener != null)
            updateSelection();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Read once, so a slideNext in this event does not trigger slidePrevious through a
            // changed scroll.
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
            // The clicked view's adapter position comes from viewIndexMap.
            itemClickListener.onItemClick(view, viewIndexMap.get(view));
        }
    }
}
