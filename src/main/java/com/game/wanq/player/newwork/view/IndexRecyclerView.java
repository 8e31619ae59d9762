/*
 * A RecyclerView that measures to its full content height and shares touch handling with its
 * parent. On touch down it stops the parent from intercepting. Once a move is mostly horizontal,
 * it lets the parent intercept again, so the parent can take left and right swipes while this list
 * keeps vertical drags.
 */
package com.game.wanq.player.newwork.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndexRecyclerView extends RecyclerView {
    public IndexRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public IndexRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST spec with a very large size lets the list measure every row instead of being
        // cut to the parent's height. The width spec passes through unchanged.
        int newHeightSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(Integer.MAX_VALUE >> 2), View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, newHeightSpec);
    }


    /**
     * Holds the touch-down position. Each move is compared against it, not against the previous
     * move, so the direction comes from the total movement since the finger went down.
     */
    private float startX;
    private float startY;

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // 判断滑动方向
        float endX = e.getX();
        float endY = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = endX;
                startY = endY;
                // 不允许父类拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int resolveDirection = resolveDirection(endX - startX, endY - startY);
                int[] location = new int[2];
                getLocationOnScreen(location);
                switch (resolveDirection) {
                    case 108:
                        // 向左滑动
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case 116:
                        //向上滑动
                        break;
                    case 98:
                        //向下滑动
                        break;
                    case 114:
                        // 向右滑动
                        getParent().requestDisallowInterceptTouchEvent(false);
                }
        }
        return super.onTouchEvent(e);
    }

    /**
     * Returns 114 for right, 108 for left, 98 for down and 116 for up. A tie, including no
     * movement, counts as vertical: dx = 5, dy = -12 gives 116, and dx = dy = 0 gives 116.
     */
    private int resolveDirection(float x, float y) {
        if (Math.abs(x) > Math.abs(y)) {
            return x > 0 ? 114 : 108;
        } else {
            return y > 0 ? 98 : 116;
        }
    }
}
