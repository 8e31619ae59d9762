/*
 * Lists games in a RecyclerView with a single item layout showing each game's icon, name and
 * manufacturer name. Only taps on the hqText view are reported, through a GameClickListener that
 * each GameHolder copies when it is created. setListener must therefore be called before the first
 * holders are made. Under a GridLayoutManager every item spans the full row.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TGame;
import com.wanq.create.player.R;

import java.util.List;

public class mTwoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the only view type: getItemViewType returns it for every position, and
     * onCreateViewHolder inflates a GameHolder just for it.
     */
    private final int itemType = 0xff12;
    private Context context;
    private LayoutInflater inflater;
    private List<TGame> games;
    private GameClickListener listener;

    public mTwoRecycleAdapter(Context context, List<TGame> games) {
        // The application context is used for inflation and for Glide, so the adapter keeps no
        // Activity reference.
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(this.context);
        this.games = games;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case itemType:
                holder=new GameHolder(inflater.inflate(R.layout.wanq_hometwo_item_layout,parent,false),this.listener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof GameHolder){
            bindGameHolder((GameHolder)holder,position);
        }
    }

    @Override
    public int getItemCount() {
        return null == games ? 0 : games.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Each position gets the full span count, e.g. 3 with three spans, so the grid shows
            // one game per row.
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    public interface GameClickListener{
        /**
         * obj is the bound TGame.
         */
        void onGameClicked(Object obj);
    }

    private void bindGameHolder(final GameHolder holder,int position){
        final TGame game=games.get(position);
        // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk, so
        // rebinding a row can reuse them.
        Glide.with(context).load(game.icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(holder.icon);
        holder.name.setText(game.name);
        holder.manufacturer.setText(game.manufacturerName);
        holder.hqText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game is captured at bind time, so the callback receives the game shown when
                // the row was last bound.
                holder.listener.onGameClicked(game);
            }
        });
    }

    public void setListener(GameClickListener listener) {
        this.listener = listener;
    }

    private class GameHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name,manufacturer,hqText;
        private GameClickListener listener;

        private GameHolder(View itemView, GameClickListener listener) {
            super(itemView);
            this.listener = listener;
            icon = (ImageView) itemView.findViewById(R.id.twoHomeIcon);
            name = (TextView) itemView.findViewById(R.id.twoHomeName);
            manufacturer= (TextView) itemView.findViewById(R.id.twoHomeContent);
            hqText = (TextView) itemView.findViewById(R.id.twoHomeHq);
        }
    }
}
