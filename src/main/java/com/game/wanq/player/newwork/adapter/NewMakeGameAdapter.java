/*
 * Shows a list of images, one per UsersPlayerTypeBean, and reports taps to a listener the caller
 * supplies. The constructor keeps the list by reference, and rows are inflated from
 * new_make_game_adapter_item. onBindViewHolder loads each bean's image with Glide and wires the
 * row click. The listener receives the bean together with the row's imageSelected view, which
 * leaves any selection display to the caller.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.UsersPlayerTypeBean;
import com.wanq.create.player.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 游戏制作adp
 */
public class NewMakeGameAdapter extends RecyclerView.Adapter<NewMakeGameAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private List<UsersPlayerTypeBean> beans;
    private Context context;
    /**
     * May stay null; until setOnclickListener supplies a listener, clicks are ignored.
     */
    private NewMakeGameAdapter.OnItemClickListener listener;

    public NewMakeGameAdapter(Context context, List<UsersPlayerTypeBean> beans) {
        inflater = LayoutInflater.from(context);
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return beans != null ? beans.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView imageSelected;

        public ViewHolder(View view) {
            super(view);
            // Fills imageView and imageSelected from the inflated row.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(UsersPlayerTypeBean bean, ImageView imageSelected);
    }

    public void setOnclickListener(NewMakeGameAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UsersPlayerTypeBean bean = beans.get(position);
        Glide.with(context).load(bean.getImage()).into(holder.imageView);
        // The listener is set again on every bind, so a recycled row always reports the bean it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (listener != null) {
                    listener.onItemClick(bean,holder.imageSelected);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.new_make_game_adapter_item, parent, false);
        return new NewMakeGameAdapter.ViewHolder(view);
    }

}
