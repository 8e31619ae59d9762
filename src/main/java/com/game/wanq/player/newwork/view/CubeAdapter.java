package com.game.wanq.player.newwork.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a CubePager. A subclass creates the view for a position; the pager keeps
 * three page views and asks for the one to drop when it turns.
 */
public abstract class CubeAdapter {

    private final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    /**
     * 创建position处的页面View；返回null时该位置不显示页面
     */
    public abstract View instantiateItem(ViewGroup container, int position);

    /**
     * 移除不再显示的页面：childIndex为它在容器中的序号
     */
    public void destroyItem(ViewGroup container, int position, int childIndex) {
        if (childIndex < container.getChildCount()) {
            container.removeViewAt(childIndex);
        }
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
