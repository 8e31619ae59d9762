/*
 * Shows a horizontal tab strip that keeps a fixed-size window of adapter item views inside its
 * single LinearLayout child, and slides that window one item at a time as the user drags.
 * setAdapter binds the adapter and calls populate, which fills the window with the first items and
 * marks the first one selected. On move events, onTouchEvent calls loadNext or loadPrevious, and
 * each swaps one view at an end and updates currentPosition and shiftCount. viewPositions maps
 * every live item view to its adapter position; onClick uses it to report the clicked item and
 * moves the selected drawable onto that view.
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

import com.game.wanq.player.model.StringAdapter;
import com.wanq.create.player.R;

import java.util.HashMap;
import java.util.Map;

public class TkuanHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener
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
    private StringAdapter adapter;
    
    public TkuanHorizontalScrollView(Context context, AttributeSet attrs)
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
        // Re-reads the item container on every measure pass, and takes the first item's measured
        // width as the scroll offset at which a drag slides the window forward; until a pass sees
        // a child, maxScrollX stays 0.
        container = (LinearLayout) getChildAt(0);
        if (container != null && container.getChildCount() > 0) {
            maxScrollX = container.getChildAt(0).getMeasuredWidth();
        }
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
        // The map entry leaves together with its view, so viewPositions keeps exactly the views
        // now in the container.
        viewPositions.remove(container.getChildAt(0));
        container.removeViewAt(0);
        // The pre-increment appends the position right after the old last one; window 0,1,2
        // becomes 1,2,3 with currentPosition 3. The new view gets no selection drawable.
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
        // uses it directly. The plain color set here replaces any tab drawable.
        for (int child=0;child<container.getChildCount();child++){
            container.getChildAt(child).setBackgroundColor(getResources().getColor(R.color.colorPrimaryBS));
        }
        imageChangeListener.onImageChange(shiftCount, container.getChildAt(0));
    }
    
    /**
     * 将外部适配器绑定到HorizontalScrollView中并设置初始条目数目
     */
    public void setAdapter(StringAdapter adapter, int elementCount) {
        this.adapter = adapter;
        this.container = (LinearLayout) getChildAt(0);
        // This view stays only briefly, because populate starts with removeAllViews and builds the
        // whole window itself.
        View firstChild = adapter.getView(0, null, container);
        this.container.addView(firstChild);
        populate(elementCount);
    }
    
    /**
     * 设置有多少条目是需要填充的，填充后会拥有指定数量的滚动子条目
     */
    public void populate(int numItem) {
        this.container = (LinearLayout) getChildAt(0);
        this.container.removeAllViews();
        viewPositions.clear();
        for (int index = 0; index < numItem; index++) {
            View newChild = this.adapter.getView(index, null, this.container);
            // Only the first item starts with the selected drawable. When an image-change listener
            // is set, updateSelection after the loop replaces every background with the plain
            // color, this one included.
            if(index==0){
                newChild.setBackgroundDrawable(getResources().getDrawable(R.drawable.faxianbqian_background));
            }
            newChild.setOnClickListener(this);
            this.container.addView(newChild);
            viewPositions.put(newChild, index);
            // After the loop, currentPosition is numItem - 1; with numItem 0 the container is left
            // empty and currentPosition keeps its old value.
            currentPosition=index;
        }
        // preloadCount is the window size, which loadPrevious subtracts from currentPosition.
        preloadCount = this.container.getChildCount();
        if (imageChangeListener != null) {
            updateSelection();
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int currentScrollX = this.getScrollX();
            // Both checks can fire on one event: while maxScrollX is still 0, a scroll of 0 calls
            // loadNext and then loadPrevious.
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
        for (int child=0;child<container.getChildCount();child++){
            // Every item gets the unselected drawable first, so that only the clicked view ends up
            // with the selected one.
            container.getChildAt(child).setBackgroundDrawable(getResources().getDrawable(R.drawable.faxianbqianbaise_background));
        }
        v.setBackgroundDrawable(getResources().getDrawable(R.drawable.faxianbqian_background));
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
