/*
 * Turns a page offset into a pixel distance using the layout manager, then smooth-scrolls the
 * RecyclerView by that distance along the manager's orientation.
 */
package com.game.wanq.player.newwork.view;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewScrollHelper {


    /**
     * 按布局管理器给出的距离平滑滚动
     */
    static void scrollByPageOffset(RecyclerView recyclerView, ViewPagerLayoutManager layoutManager, int pageOffset) {
        int dx = layoutManager.getScrollDistance(pageOffset);
        // Only a vertical manager scrolls on y; any other orientation scrolls on x.
        if (layoutManager.getOrientation() == ViewPagerLayoutManager.VERTICAL) {
            recyclerView.smoothScrollBy(0, dx);//平移容器内的item
        } else {
            recyclerView.smoothScrollBy(dx, 0);//平移容器内的item
        }
    }

}
