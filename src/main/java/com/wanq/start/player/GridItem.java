package com.wanq.start.player;

/**
 * An item of the asymmetric video grid: how many columns and rows of the grid it covers.
 */
public interface GridItem {

    int getColumnSpan();

    int getRowSpan();
}
