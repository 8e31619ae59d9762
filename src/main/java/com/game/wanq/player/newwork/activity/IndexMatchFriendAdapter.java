/*
 * Shows a list of GameBean icons in a RecyclerView, loading each icon with Glide into a
 * single-image item. When the RecyclerView uses a GridLayoutManager, items whose item_type is 1
 * span 4 columns and all others span 3. The framework callbacks for creating and binding delegate
 * to helpers typed to the inner ViewHolder.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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

public class IndexMatchFriendAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Held by reference as passed in; a null list is reported as zero items.
     */
    private List<GameBean> items;

    public IndexMatchFriendAdapter(Context context, List<GameBean> pingIndexBeanList) {
        this.context = context;
        this.items = pingIndexBeanList;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches. For example, in a 12-span grid, type-1 items fit three per row and all others
        // four.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Reads items by position, so items must be non-null whenever the grid asks
                    // for span sizes.
                    int item_type = items.get(i).getItem_type();
                    if (item_type == 1) {
                        return 4;
                    } else {
                        return 3;
                    }
                }
            });
        }
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached; RecyclerView adds
        // the view itself.
        View exView = LayoutInflater.from(context).inflate(R.layout.index_match_friend_adapter_item, viewGroup, false);
        return new ViewHolder(exView);
    }

    public void bindItemViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final GameBean gameBean = items.get(i);
        // A null entry gets no image load and no click listener.
        if (gameBean != null) {
            Glide.with(context).load(gameBean.getIcon()).into(viewHolder.imageView);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindItemViewHolder((ViewHolder) viewHolder, i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife fills imageView from the item view, so it is set before any bind call
            // uses it.
            ButterKnife.bind(this, view);
        }
    }
}
