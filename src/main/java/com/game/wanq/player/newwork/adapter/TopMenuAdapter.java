/*
 * Lists player-type entries in a RecyclerView, one row per entry. Each entry's image is loaded
 * with Glide, and row taps are reported to an optional listener. Creation and binding are split
 * into the public createItemViewHolder and bindItemViewHolder methods, which the RecyclerView
 * callbacks forward to.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.UsersPlayerTypeBean;
import com.wanq.create.player.R;

import java.util.List;

public class TopMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(UsersPlayerTypeBean typeBean);
    }

    private Context context;
    private List<UsersPlayerTypeBean> items;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public TopMenuAdapter(Context context, List<UsersPlayerTypeBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_player_label_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds this ViewHolder type.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    public void bindItemViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry is left unbound, so a recycled holder keeps the image and click handler of
        // the entry it showed before.
        final UsersPlayerTypeBean bean = items.get(position);
        if (bean != null) {

            // Glide loads the image asynchronously into imageIv, and the load is tied to the
            // context's lifecycle.
            Glide.with(context)
                    .load(bean.getImage())
                    .into(holder.imageIv);

            // bean is captured on each bind, so a click reports the entry currently shown in this
            // row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(bean);
                    }
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageIv)
        ImageView imageIv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.youxijianyouLayout)
        LinearLayout youxijianyouLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
