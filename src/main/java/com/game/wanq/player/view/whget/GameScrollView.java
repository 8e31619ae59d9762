/*
 * Shows a moving window of adapter items in a horizontal strip, so only windowSize item views
 * exist at once and one view is swapped at an end as the user drags. setAdapter stores the adapter
 * and calls fillItems, which builds the first window from position 0. onMeasure records the first
 * child's width as the drag threshold. onTouchEvent calls slideNext when the scroll reaches that
 * threshold and slidePrevious when it returns to zero. The slide methods keep viewIndexMap,
 * currentIndex and shiftCount in step with the children, so that clicks and selection callbacks
 * report the right adapter position; the adapter must be set before any drag reaches them.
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

import com.game.wanq.player.model.GameGalleryAdapter;
import com.wanq.create.player.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 左滑、右滑去加载Item的HorizontalScrollView
 *
 * 首先要先设置Adapter，然后再fillItems，
 * 其中fillItems方法内部回去调用Adapter的getView方法去设置Item
 *
 */
public class GameScrollView extends HorizontalScrollView implements View.OnClickListener {
    private LinearLayout contentLayout;
    /**
     * Scroll distance that triggers slideNext, taken from the measured width of the first child,
     * so dragging one item width moves the window by one item.
     */
    private int maxScrollX;
    // 记录当前处于的game位置
    private int currentIndex;
    // 窗口的game
    private int windowSize;
    // 记录game数，以此实时更新game标志轮播
    private int shiftCount;
    // 获得屏幕的宽度
    private int screenWidth;
    // 用于获取libcollem中的每一项，在adapter中创建getView的实例方法，自定义View后返回给调用者
    private GameGalleryAdapter adapter;
    /**
     * Adapter position of each child view currently shown; entries are removed and added together
     * with the children so onClick can look up the clicked view.
     */
    private Map<View, Integer> viewIndexMap = new HashMap<View, Integer>();
    // ---------------------- 背景图片变换标签 ----------------------
    private OnImageChangeListener imageChangeListener;
    private OnItemClickListener itemClickListener;

    // 构造函数初始化屏幕宽度
    public GameScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获得父容器为LinearLayout，左滑、右滑实现需要用到
        contentLayout = (LinearLayout) getChildAt(0);
        if (contentLayout != null && contentLayout.getChildCount() > 0) {
            // With items 200 px wide, a scrollX of 200 means the first item has fully left the
            // view, which is where onTouchEvent moves the window forward.
            maxScrollX = contentLayout.getChildAt(0).getMeasuredWidth();
        }
    }

    /**
     * 左滑
     */
    protected void slideNext() {
        // currentIndex is the position of the rightmost child, so once it is the adapter's last
        // item there is nothing left to append.
        if (currentIndex == adapter.getCount() - 1)
            return;

        // Scrolling back to 0 while the first child is dropped leaves the second item at the left
        // edge, where the user already sees it.
        this.scrollTo(0, 0);

        viewIndexMap.remove(contentLayout.getChildAt(0));
        contentLayout.removeViewAt(0);

        // Pre-increment makes the appended view the next adapter position: with windowSize 3
        // showing 0 to 2, the first slide shows 1 to 3 and currentIndex becomes 3.
        View newView = adapter.getView(++currentIndex, null, contentLayout);
        newView.setOnClickListener(this);
        contentLayout.addView(newView);
        viewIndexMap.put(newView, currentIndex);
        shiftCount++;
        if (imageChangeListener != null) {
            updateSelection();
        }
    }

    /**
     * 右滑
     */
    protected void slidePrevious() {
        if (shiftCount == 0)    // 如果不能再右滑，退出
            return;

        // Position just left of the first child: with windowSize 3 showing 2 to 4 (currentIndex 4)
        // this is 1, the item to prepend.
        int index = currentIndex - windowSize;
        if (index >= 0) {
            // The variable is reused as the slot of the last child, which is dropped so the strip
            // keeps windowSize children.
            index = contentLayout.getChildCount() - 1;
            View child = contentLayout.getChildAt(index);
            viewIndexMap.remove(child);
            contentLayout.removeViewAt(index);
            View newView = adapter.getView(currentIndex - this.windowSize, null, this.contentLayout);
            viewIndexMap.put(newView, currentIndex - this.windowSize);
            contentLayout.addView(newView, 0);
            newView.setOnClickListener(this);
            // Scrolling by one item width after prepending keeps the former first item at the left
            // edge, the mirror of scrollTo(0, 0) in slideNext.
            this.scrollTo(maxScrollX, 0);
            currentIndex--;
            shiftCount--;
            if (imageChangeListener != null) {
                updateSelection();
            }
        }
    }

    /**
     * 更新game标志
     */
    public void updateSelection() {
        // Every shown child gets the same background, then the listener receives the net count of
        // forward shifts and the leftmost child; callers check the listener first because it is
        // used without a null check here.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            contentLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.colorPrimarySHse));
        }
        imageChangeListener.onImageChange(shiftCount, contentLayout.getChildAt(0));
    }

    /**
     * 设置Adapter
     *
     * @param adapter
     */
    public void setAdapter(GameGalleryAdapter adapter, int windowSize) {
        this.adapter = adapter;
        this.fillItems(windowSize);
    }

    /**
     *  用于设置Item的显示，调用了adapter中创建的getView方法，为自己的自定义View
     *
     * @param windowSize
     *            // 滚动条子项数目
     */
    public void fillItems(int windowSize) {
        // The strip's first child must be a LinearLayout; old children and mappings are cleared,
        // then positions 0 to windowSize-1 are requested and currentIndex ends at windowSize-1.
        this.contentLayout = (LinearLayout) this.getChildAt(0);
        this.windowSize = windowSize;
        this.contentLayout.removeAllViews();
        viewIndexMap.clear();
        for (int i = 0; i < windowSize; i++) {
            // 实例化自定义View
            View newView = adapter.getView(i, null, contentLayout);
            newView.setOnClickListener(this);
            contentLayout.addView(newView);
            viewIndexMap.put(newView, i);
            currentIndex = i;
        }
        if (imageChangeListener != null) {
            updateSelection();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slides are checked only on moves, and both checks use the scrollX read before either
        // slide runs.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 获得横轴的position
            int scrollX = getScrollX();
            // 滑到右端时加载下一项，滑到左端时加载上一项
            if (scrollX >= maxScrollX)
                this.slideNext();
            if (scrollX == 0)
                this.slidePrevious();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Without a click listener nothing changes; with one, backgrounds are reset and the
        // clicked view's adapter position comes from viewIndexMap.
        if (itemClickListener != null) {
            // 设置单击选中背景色
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                contentLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.colorPrimarySHse));
            }
            itemClickListener.onItemClick(v, viewIndexMap.get(v));
        }
    }

    /**
     * ItemClick接口，单击某项时回调
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * ImageChange接口，滑动切换项时回调
     */
    public interface OnImageChangeListener {
        public void onImageChange(int shiftCount, View view);
    }

    public void setCurrentImageChangeListener(OnImageChangeListener imageChangeListener) {
        this.imageChangeListener = imageChangeListener;
    }
}
