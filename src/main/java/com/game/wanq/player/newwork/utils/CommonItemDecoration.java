/*
 * RecyclerView decoration that reports fixed pixel margins for each item through getItemOffsets,
 * with an alternate mode that drops the right margin on even adapter positions.
 */
package com.game.wanq.player.newwork.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private int top;

    private int bottom;

    private int right;

    private int left;

    private int alternate;

    /**
     * Argument order is top, bottom, left, right, unlike Rect.set, which takes left, top, right,
     * bottom.
     */
    public CommonItemDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (alternate != 0) {
            // Even positions get no right offset
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition%2 == 0) {
                outRect.set(left, top, 0, bottom);
            } else {
                outRect.set(left, top, right, bottom);
            }
        }else {
            outRect.set(left, top, right, bottom);
        }
    }
}
