/*
 * Shows a horizontal image strip that keeps a fixed-size window of adapter item views inside its
 * single LinearLayout child, and slides that window one item at a time as the user drags.
 * setAdapter binds the adapter, measures one item to fix the slide threshold, and calls populate,
 * which fills the window with the first items. On move events, onTouchEvent calls loadNext or
 * loadPrevious, and each swaps one view at an end and updates currentPosition and shiftCount.
 * viewPositions maps every live item view to its adapter position so onClick can report it, and
 * updateSelection reports the window's first view to the image-change listener.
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

import com.game.wanq.player.model.ImageAdapter;
import com.wanq.create.player.R;

import java.util.HashMap;
import java.util.Map;

public class UImHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener
{
    
    private int screenWidth;
    /**
     * HorizontalScrollView包裹，因此只能有一个子View。
     * 这个子View的子View就是它的条目View。
     */
    private LinearLayout container;
    /**
     * 滚动位置达到此值时加载下一个条目
     */
    private int maxScrollX;
    /**
     * 最后一个已加载条目对应的位置。
     */
    private int currentPosition;
    
    /**
     * 记录当前一共向后移动了多少次条目。
     */
    private int shiftCount;
    /**
     * 向前加载时与当前位置的偏移量
     */
    private int preloadCount;
    
    /**
     * 记录所有子View对应所在的位置。
     */
    private Map<View, Integer> viewPositions = new HashMap<>();
    /**
     * 设置适配器
     */
    private ImageAdapter adapter;
    
    public UImHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Reads the default display's width in pixels once, when the view is constructed.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }
    
    /**
     * 获取条目容器
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only re-reads the container; the slide threshold maxScrollX is set solely in setAdapter.
        container = (LinearLayout) getChildAt(0);
    }
    
    protected void loadNext()
    {
        if (this.adapter == null)
        {
            return; // 非空判断，防止出现空指针
        }
        // Stops once the window already ends at the adapter's final position; with 10 items it
        // stops when currentPosition is 9.
        if (currentPosition == adapter.getCount() - 1)
            return;
        // Scrolling back to 0 before the first view is dropped keeps the remaining views roughly
        // where they were on screen, because each shifts left by one item width when the first
        // view goes.
        this.scrollTo(0, 0);
        viewPositions.remove(container.getChildAt(0));
        container.removeViewAt(0);
        // The pre-increment appends the position right after the old last one; window 0,1,2
        // becomes 1,2,3 with currentPosition 3, and the map entry of the removed view is dropped
        // with it.
        View newChild = this.adapter.getView(++currentPosition, null, this.container);
        newChild.setOnClickListener(this);
        container.addView(newChild);
        viewPositions.put(newChild, currentPosition);
        shiftCount++;
        if (imageChangeListener != null) {
            updateSelection();
        }
    }
    
    protected void loadPrevious() {
        // With no forward slides left to undo, the window already starts at its first items, so
        // nothing is loaded.
        if (shiftCount == 0) {
            return;
        }
        // The item just before the window lies preloadCount positions behind the last one; with a
        // window of 3 showing 1,2,3, currentPosition 3 gives 0.
        int newPosition = currentPosition - this.preloadCount;
        if (newPosition >= 0) {
            int lastChildIndex = this.container.getChildCount() - 1;
            viewPositions.remove(container.getChildAt(lastChildIndex));
            container.removeViewAt(lastChildIndex);
            View newChild = this.adapter.getView(newPosition, null, this.container);
            viewPositions.put(newChild, newPosition);
            container.addView(newChild, 0);
            newChild.setOnClickListener(this);
            // Scrolling to one item width after inserting at the front keeps the old views where
            // they were on screen.
            scrollTo(this.maxScrollX, 0);
            currentPosition--;
            shiftCount--;
            if (imageChangeListener != null) {
                updateSelection();
            }
        }
    }
    
    /**
     * 重置条目背景并通知首个条目变化
     */
    public void updateSelection(){
        // Callers check imageChangeListener before calling this, because the notification below
        // uses it directly.
        for (int child=0;child<container.getChildCount();child++){
            container.getChildAt(child).setBackgroundColor(getResources().getColor(R.color.colorPrimaryBS));
        }
        imageChangeListener.onImageChange(shiftCount, container.getChildAt(0));
    }
    
    /**
     * 将外部适配器绑定到HorizontalScrollView中并设置初始条目数目
     */
    public void setAdapter(ImageAdapter adapter, int elementCount) {
        this.adapter = adapter;
        this.container = (LinearLayout) getChildAt(0);
        View firstChild = adapter.getView(0, null, container);
        this.container.addView(firstChild);
        // A size-0 UNSPECIFIED spec lets the view report its natural width, which becomes the
        // scroll offset that triggers loadNext. Until setAdapter runs, maxScrollX is 0, so every
        // move event passes that check.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        firstChild.measure(unspecified, unspecified);
        this.maxScrollX = firstChild.getMeasuredWidth();
        // populate clears the container, so the view measured above is not kept in the window.
        populate(elementCount);
    }
    
    /**
     * 设置有多少条目是需要填充的，填充后会拥有指定数量的滚动子条目
     */
    public void populate(int numItem) {
        this.container = (LinearLayout) getChildAt(0);
        this.container.removeAllViews();
        viewPositions.clear();
        // preloadCount is set to the requested window size before the loop, and loadPrevious uses
        // it as the gap behind currentPosition.
        this.preloadCount = numItem;
        for (int index = 0; index < numItem; index++) {
            View newChild = this.adapter.getView(index, null, this.container);
            newChild.setOnClickListener(this);
            this.container.addView(newChild);
            viewPositions.put(newChild, index);
            // After the loop, currentPosition is numItem - 1; with numItem 0 it keeps its old
            // value.
            currentPosition=index;
        }
        if (imageChangeListener != null) {
            updateSelection();
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int currentScrollX = this.getScrollX();
            if (currentScrollX >= this.maxScrollX) {
                loadNext();
            }
            if (currentScrollX == 0) {
                loadPrevious();
            }
        }
        return super.onTouchEvent(ev);
    }
    
    /* ************* 相关监听 **********************/
    
    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return; // 非空判断，防止出现空指针
        }
        // Every item, the clicked one included, is reset to the same background color before the
        // callback.
        for (int child=0;child<container.getChildCount();child++){
            container.getChildAt(child).setBackgroundColor(getResources().getColor(R.color.colorPrimaryBS));
        }
        // 回调到外部设置的监听中
        itemClickListener.onItemClick(v, this.viewPositions.get(v));
    }
    
    /**
     * 外部设置的条目监听
     */
    private ItemClickListener itemClickListener;
    
    /**
     * 直接设置HorizontalScrollView的条目点击监听
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    /**
     * 首个条目变化的监听回调
     */
    private ImageChangeListener imageChangeListener;
    
    /**
     * 设置首个条目变化的监听
     */
    public void setCurrentImageChangeListener(ImageChangeListener listener) {
        this.imageChangeListener = listener;
    }
    
    /**
     * 外部条目监听
     */
    public interface ItemClickListener {
        void onItemClick(View v, int pos);
    }
    
    /**
     * 首个条目变化监听
     */
    public interface ImageChangeListener {
        /**
         * currentPage receives shiftCount, and newImage receives the window's first view.
         */
        void onImageChange(int currentPage, View newImage);
    }
    
}
