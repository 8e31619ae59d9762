/*
 * Shows a list of IndexMatchPopBean names in a RecyclerView and reports the tapped bean to an
 * ItemClickListener. Each row is inflated from the item layout, bound by ButterKnife in the
 * ViewHolder, and given the bean's name with a background color that alternates by position.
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

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.IndexMatchPopBean;
import com.wanq.create.player.R;

import java.util.List;

/**
 * 比赛列表 popwindow RecyclerView 适配器
 */
public class IndexMatchCommonPopAdapter extends RecyclerView.Adapter<IndexMatchCommonPopAdapter.ViewHolder> {

    private ItemClickListener itemClickListener;

    private List<IndexMatchPopBean> popBeans;
    private Context context;

    public IndexMatchCommonPopAdapter(Context context, List<IndexMatchPopBean> popBeans) {
        this.context = context;
        this.popBeans = popBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.index_match_list_pop_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final IndexMatchPopBean bean = popBeans.get(position);
        // A null entry keeps the recycled row's old text and background and sets no listener.
        if (bean == null) {
            return;
        }
        holder.textView.setText(bean.getName());
        // Even positions (0, 2, 4) get the first color and odd positions the second, so
        // neighbouring rows always differ.
        if (position % 2 == 0) {
            holder.textView.setBackgroundColor(Color.parseColor("#805E6E7D"));
        } else {
            holder.textView.setBackgroundColor(Color.parseColor("#80334559"));
        }

        // The listener is read on tap, so setting it after binding still works; with no listener
        // set, the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return popBeans != null ? popBeans.size() : 0;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(IndexMatchPopBean popBean);
    }
}
