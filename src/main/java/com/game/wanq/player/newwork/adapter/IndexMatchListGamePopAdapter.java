/*
 * Lists games as tappable rows in a RecyclerView and reports the tapped game's id to an optional
 * listener. RecyclerView's create and bind callbacks delegate to inflateViewHolder and bindItem.
 * bindItem sets each row's name, an alternating background and a click handler. The listener may
 * be set before or after rows are bound, because the handler reads the field only at the moment a
 * row is tapped.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.GameBean;
import com.wanq.create.player.R;

import java.util.List;

public class IndexMatchListGamePopAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GameBean> games;
    private ItemClickListener itemClickListener;

    public IndexMatchListGamePopAdapter(Context context, List<GameBean> games) {
        this.context = context;
        this.games = games;
    }

    /**
     * Receives the pid of the GameBean shown in the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(String gameId);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return  games != null ? games.size() : 0;
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.index_match_list_pop_adapter_item,parent,false);
        return new ViewHolder(contentView);
    }

    public void bindItem(@NonNull ViewHolder viewHolder, int i) {
        final GameBean game = games.get(i);
        if(game != null) {
            viewHolder.textView.setText(game.getName());
            // Even positions get one semi-transparent shade and odd positions another, which gives
            // striped rows.
            if(i % 2 == 0) {
                viewHolder.textView.setBackgroundColor(Color.parseColor("#805E6E7D"));
            } else {
                viewHolder.textView.setBackgroundColor(Color.parseColor("#80334559"));
            }

            // Each bind replaces the row's previous click handler, so a reused holder reports the
            // game it shows now rather than one it held before.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a tap does nothing.
                    if(itemClickListener != null) {
                        itemClickListener.onItemClick(game.getPid());
                    }
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView)
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
