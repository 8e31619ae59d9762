package com.wanq.start.player;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter of an asymmetric grid: besides the usual adapter work, it hands out each
 * position's GridItem, whose column and row spans give the cell's size in the grid.
 */
public abstract class AGVRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract GridItem getItem(int position);
}
