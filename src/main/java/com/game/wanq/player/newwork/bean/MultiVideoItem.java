package com.game.wanq.player.newwork.bean;

import com.wanq.start.player.GridItem;

/**
 * The spans are fixed at construction and only data can be replaced. getColumnSpan and getRowSpan
 * fulfil the GridItem contract.
 */
public class MultiVideoItem<T> implements GridItem {
    private int columnSpan;
    private int rowSpan;
    private T data;

    public MultiVideoItem(int columnSpan, int rowSpan, T data) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.data = data;
    }

    @Override
    public int getColumnSpan() {
        return columnSpan;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getRowSpan() {
        return rowSpan;
    }

    public void setData(T data) {
        this.data = data;
    }
}
