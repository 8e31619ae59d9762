/*
 * Shows a list of GameBean entries as image-only rows in a RecyclerView and reports taps by pid.
 * The constructor keeps the caller's list. onCreateViewHolder inflates a row whose holder binds
 * its image view through ButterKnife. onBindViewHolder loads the game image with Glide and
 * attaches a click handler that passes the item's pid to the listener registered through
 * setOnItemClickListener.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.GameBean;
import com.wanq.create.player.R;

import java.util.List;

public class IndexMatchAddElectricAdapter extends RecyclerView.Adapter<IndexMatchAddElectricAdapter.ViewHolder> {

    private Context context;
    private List<GameBean> items;
    /**
     * May be null, and clicks are then ignored. It is read when a click happens, so a listener set
     * after binding still receives taps.
     */
    private PidClickListener listener;

    public IndexMatchAddElectricAdapter(Context context, List<GameBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(PidClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.index_match_add_electric_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // game is final so the click handler can capture this row's bean. Each bind replaces the
        // row's previous handler.
        final GameBean game = items.get(position);
        if (game != null) {
            Glide.with(context).load(game.getImage()).into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        listener.onPidClick(game.getPid());
                    }
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface PidClickListener {
        void onPidClick(String pid);
    }
}
