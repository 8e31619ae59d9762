/*
 * Lists activity images in a RecyclerView, using one row layout for every item and loading each
 * CActiveList image URL with Glide. An optional click listener receives the tapped image view and
 * its layout position.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.CActiveList;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

import java.util.List;

public class HDNRViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CActiveList> items;
    private LayoutInflater inflater;
    private AppUtils helper;
    private ItemClickListener listener;

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row type exists, so viewType is ignored.
        return createImageHolder(parent, viewType);
    }

    public HDNRViewAdapter(Context context, List<CActiveList> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        helper = AppUtils.getInstance(this.context);
        this.items = items;
    }

    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        ImageViewHolder holder = new ImageViewHolder(inflater.inflate(R.layout.wanq_hdnr_items_layout, parent, false));
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            bindImageHolder(((ImageViewHolder) holder), position);
        }
    }

    @Override public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.hdnrImage);
        }
    }

    private void bindImageHolder(final ImageViewHolder holder, int position) {
        CActiveList item = items.get(position);
        // Logs the image URL under the tag 6188 on every bind.
        Log.i("6188","--活动内容image-->>"+item.image);
        Glide
                .with(context)
                .load(item.image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(holder.imageView);

        // The listener is checked at bind time, so rows bound before setOnItemClickListener get a
        // click handler only once they are bound again.
        if(listener != null){
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind, so
                    // it follows the row if items shift without a rebind.
                    listener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(View item, int position);
    }
}
