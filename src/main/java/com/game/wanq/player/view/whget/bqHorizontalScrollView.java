/*
 * A horizontal strip that shows a sliding window of visibleCount adapter views inside its single
 * LinearLayout child, swapping views at the ends instead of holding every item. fillViews builds
 * the window from item 0. During a drag, loadNext runs once the strip is scrolled a full
 * first-item width, and loadPrevious runs when the scroll is back at 0. Each removes a view from
 * one end, adds the neighbouring item at the other end and resets the scroll so the content stays
 * in place. viewPositions maps each shown view to its adapter index for click reports.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.game.wanq.player.model.LabelAdapter;
import com.wanq.create.player.R;

import java.util.HashMap;
import java.util.Map;

public class bqHorizontalScrollView extends HorizontalScrollView implements
        View.OnClickListener {

    private LabelAdapter imageAdapter;
    private LinearLayout container;
    private int screenWidth;
    /**
     * Width of the first child as last measured. It is both the scroll threshold for loadNext and
     * the offset restored by loadPrevious, so all items are expected to share one width.
     */
    private int maxScrollX;
    private int visibleCount;
    /**
     * Adapter index of the last view in the window.
     */
    private int currentIndex;
    /**
     * Count of items dropped from the front, which equals the adapter index of the first view
     * shown.
     */
    private int shiftCount;
    private Map<View, Integer> viewPositions = new HashMap<>();
    private OnItemClickListener itemClickListener;
    private OnImageChangeListener currentImageListener;

    public bqHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        container = (LinearLayout) getChildAt(0);
        if (container != null && container.getChildCount() > 0) {
            maxScrollX = container.getChildAt(0).getMeasuredWidth();
        }
    }

    /**
     * Marked for API 16 because it reaches updateSelection, which calls View.setBackground.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void loadNext() {
        // Stops at the adapter's last item, so the window never runs past the data.
        if (currentIndex == imageAdapter.getCount() - 1) {
            return;
        }
        // The scroll is reset before the first view is removed, so the old second view moves to x
        // 0 and stays where it was on screen.
        scrollTo(0, 0);
        viewPositions.remove(container.getChildAt(0));
        container.removeViewAt(0);
        View view = imageAdapter.getView(++currentIndex, null, container);
        view.setOnClickListener(this);
        container.addView(view);
        viewPositions.put(view, currentIndex);
        shiftCount++;
        if (this.currentImageListener != null) {
            updateSelection();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void loadPrevious() {
        if (shiftCount == 0) {
            return;
        }
        // Adapter index just before the first view shown: with visibleCount 4 and currentIndex 6
        // the window shows 3 to 6, so item 2 is inserted.
        int left = currentIndex - visibleCount;
        if (left >= 0) {
            int itemViewIndex = container.getChildCount() - 1;
            viewPositions.remove(container.getChildAt(itemViewIndex));
            container.removeViewAt(itemViewIndex);
            View view = imageAdapter.getView(left, null, container);
            viewPositions.put(view, left);
            container.addView(view, 0);
            view.setOnClickListener(this);
            // Scrolls one view's width on, so the content stays in place after a view is inserted
            // at index 0.
            scrollTo(maxScrollX, 0);
            currentIndex--;
            shiftCount--;
            if (this.currentImageListener != null) {
                updateSelection();
            }
        }
    }

    /**
     * Gives the first child one background and the rest another, then reports shiftCount, the
     * first view's adapter index, together with that view. The listener is used here without a
     * null check, so callers check it first.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void updateSelection() {
        for (int i = 0; i < container.getChildCount(); i++) {
            if(i==0){
                container.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.faxianbqian_background));
            }else {
                container.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.phangbqian_background));
            }
        }
        this.currentImageListener.onImageChanged(shiftCount,
                container.getChildAt(0));
    }

    /**
     * Must be called before any drag can page the window, because onTouchEvent ignores moves while
     * imageAdapter is null.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setImageAdapter(LabelAdapter imageAdapter, int visibleCount) {
        this.imageAdapter = imageAdapter;
        this.container = (LinearLayout) getChildAt(0);
        View view = imageAdapter.getView(0, null, container);
        this.container.addView(view);
        fillViews(visibleCount);
    }

    /**
     * Rebuilds the window as items 0 to visibleCount-1, which needs at least visibleCount items in
     * the adapter; currentIndex ends at visibleCount-1.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void fillViews(int visibleCount) {
        this.visibleCount = visibleCount;
        this.container = (LinearLayout) getChildAt(0);
        this.container.removeAllViews();
        viewPositions.clear();
        for (int i = 0; i < visibleCount; i++) {
            View view = imageAdapter.getView(i, null, container);
            if (i == 0){
                view.setBackground(getResources().getDrawable(R.drawable.bqianbqian_background));
            }
            view.setOnClickListener(this);
            container.addView(view);
            viewPositions.put(view, i);
            currentIndex = i;
        }
        if (this.currentImageListener != null) {
            updateSelection();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only move events page the window, and every event still goes to the superclass so normal
        // scrolling and flinging carry on.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (imageAdapter == null) {
                    break;
                }
                int scrollX = getScrollX();
                if (scrollX >= maxScrollX) {
                    loadNext();
                }
                if (scrollX == 0) {
                    loadPrevious();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Without an item listener a click does nothing. Otherwise every child's background is reset,
     * and the clicked view's adapter index is looked up in viewPositions and reported.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if(i==0){
                    container.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.bqianbqian_background));
                }else {
                    container.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.bqianbqian_background));
                }
            }
            itemClickListener.onItemClick(view, (viewPositions.get(view).intValue()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCurrentImageChangeListener(OnImageChangeListener listener) {
        this.currentImageListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnImageChangeListener {
        void onImageChanged(int currentPostion, View view);
    }
}
