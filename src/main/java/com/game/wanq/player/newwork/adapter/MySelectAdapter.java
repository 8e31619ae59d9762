/*
 * Lists selectable items by name and hands the tapped item to a single registered listener. Each
 * bind sets the row text from the entry's name. It also replaces the row's click handler with one
 * that captures that entry.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.SelectBeans;
import com.wanq.create.player.R;

import java.util.List;

public class MySelectAdapter extends RecyclerView.Adapter<MySelectAdapter.ViewHolder>{
    private Context context;
    private List<SelectBeans> items;
    private OnItemClickListener listener;

    /**
     * The listener is read on tap, so it can be set after rows are bound; while it is null, taps
     * do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SelectBeans item);
    }

    public MySelectAdapter(Context context, List<SelectBeans> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View adapterItem = LayoutInflater.from(context).inflate(R.layout.select_adapter_item, viewGroup, false);
        return new ViewHolder(adapterItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The entry must not be null, since getName is called on it directly.
        final SelectBeans item = items.get(i);
        viewHolder.text.setText(item.getName());
        // Putting the handler on itemView makes the whole row clickable. Replacing it on each bind
        // means a recycled row reports the entry it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
