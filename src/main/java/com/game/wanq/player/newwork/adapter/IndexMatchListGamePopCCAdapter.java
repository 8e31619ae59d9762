/*
 * Shows a list of match entries as clickable text rows with alternating background tints, and
 * reports a tapped row's pid to one registered listener. The list passed in is held by reference
 * and read by position at bind time, and a null list shows no rows. Each bind of a non-null entry
 * sets the title, tint and a fresh click handler, so a recycled row does not keep another entry's
 * pid.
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

import com.game.wanq.player.newwork.bean.MatchIntoBean;
import com.wanq.create.player.R;

import java.util.List;

public class IndexMatchListGamePopCCAdapter extends RecyclerView.Adapter<IndexMatchListGamePopCCAdapter.ViewHolder> {

    private Context context;
    private List<MatchIntoBean> items;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    public IndexMatchListGamePopCCAdapter(Context context, List<MatchIntoBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MatchIntoBean item = items.get(position);
        // A null entry leaves the recycled row with whatever title, tint and click handler it last
        // had.
        if (item != null) {
            holder.textView.setText(String.format("%s", item.getTitle()));
            // Even positions take the first tint and odd ones the second, so rows 0 and 2 match
            // and row 1 differs, giving a striped list.
            if (position % 2 == 0) {
                holder.textView.setBackgroundColor(Color.parseColor("#805E6E7D"));
            } else {
                holder.textView.setBackgroundColor(Color.parseColor("#80334559"));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the tap happens, so one set after binding still
                    // receives clicks; with none set, taps do nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getPid());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.index_match_list_pop_adapter_item, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
