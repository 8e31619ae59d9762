/*
 * Horizontal discovery list that mixes two row layouts, chosen per item from its numeric showType.
 * A showType of 1 gets the image-only subscribe layout, and 0 or any other number gets the game
 * layout with name and icon. Both holders read the item at the clicked position and pass its
 * typeObjid and type to the OnGameClickListener they were given at creation. The listener must
 * therefore be set before holders are created.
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
import com.game.wanq.player.newwork.bean.GameFindDetailBean;
import com.wanq.create.player.R;

import java.util.List;

/**
 * 发现横向滚动
 */

public class FXGameHorizontalScrollViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view-type keys used in onCreateViewHolder's switch; getItemViewType returns only
     * these two values, so every case builds a holder.
     */
    private final int gameItemType = 0xFF00;
    private final int subscribeItemType = 0xFF01;
    private List<GameFindDetailBean> items;
    private Context context;

    public FXGameHorizontalScrollViewAdapter(Context context, List<GameFindDetailBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case gameItemType:
                holder = new GameViewHolder(LayoutInflater.from(context).inflate(R.layout.wanq_faxian_gameitem, viewGroup, false), itemClickListener);
                break;
            case subscribeItemType:
                holder = new SubscribeViewHolder(LayoutInflater.from(context).inflate(R.layout.wanq_faxiandingyue_item_layout, viewGroup, false), itemClickListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof GameViewHolder) {
            bindGame((GameViewHolder) viewHolder, i);
        } else if (viewHolder instanceof SubscribeViewHolder) {
            bindSubscribe((SubscribeViewHolder) viewHolder, i);
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // showType must be a numeric string, otherwise NumberFormatException is thrown; e.g. "1"
        // picks the subscribe layout and "5" falls back to the game layout.
        int type = Integer.parseInt(items.get(position).getShowType());

        if (type == 0) {
            return gameItemType;
        } else if (type == 1) {
            return subscribeItemType;
        } else {
            return gameItemType;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager is changed: every position takes the full span count, giving
        // one item per row.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    private void bindGame(GameViewHolder holder, int i) {
        holder.nameText.setText(items.get(i).getTypeObjname());
        Glide.with(context).load(items.get(i).getTypeObjicon()).priority(Priority.HIGH).into(holder.imageView);
    }

    private void bindSubscribe(SubscribeViewHolder holder, int i) {
        Glide.with(context).load(items.get(i).getImage()).priority(Priority.HIGH).into(holder.imageView);
    }

    private class GameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView nameText;
        private OnGameClickListener listener;

        private GameViewHolder(View itemView, OnGameClickListener listener) {
            super(itemView);
            imageView = itemView.findViewById(R.id.faxangameimage);
            nameText = itemView.findViewById(R.id.faxiangamename);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The item is looked up by the holder's current position, so the data reported matches
            // the row tapped; a holder created before any listener was set ignores clicks.
            if (listener != null)
                listener.onItemClick(v, items.get(getPosition()).getTypeObjid(), items.get(getPosition()).getType());
        }
    }

    private class SubscribeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private OnGameClickListener listener;

        private SubscribeViewHolder(View itemView, OnGameClickListener listener) {
            super(itemView);
            this.listener = listener;
            imageView = itemView.findViewById(R.id.fxdingyueImage);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Same lookup as the game row: the subscribe row also reports typeObjid and type.
            if (listener != null)
                listener.onItemClick(v, items.get(getPosition()).getTypeObjid(), items.get(getPosition()).getType());
        }
    }

    /**
     * Read in onCreateViewHolder and copied into each new holder, so each holder keeps the
     * listener present when it was created.
     */
    private OnGameClickListener itemClickListener;

    public void setOnItemClickListener(OnGameClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnGameClickListener {
        void onItemClick(View view, String objid, int type);
    }
}
