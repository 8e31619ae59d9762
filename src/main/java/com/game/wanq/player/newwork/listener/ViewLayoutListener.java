/*
 * Callback that receives a view with its left, top, right and bottom edges.
 */
package com.game.wanq.player.newwork.listener;

import android.view.View;

public interface ViewLayoutListener {
    void onLayout(View view,int left,int top,int right,int bottom);
}
