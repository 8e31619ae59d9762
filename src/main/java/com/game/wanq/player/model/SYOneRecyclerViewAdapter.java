/*
 * Binds ItemData entries to image rows in a RecyclerView, with one holder type for every position.
 * bindItem loads each entry's imageAll into the image through Glide and puts its intro in the text
 * view. Under a GridLayoutManager each row takes the full span count, so the grid lays out as a
 * single column.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.ItemData;
import com.wanq.create.player.R;

import java.util.List;

public class SYOneRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ItemData> items;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    /**
     * Leaves context, items and inflater null, so getItemCount reports zero rows.
     */
    public SYOneRecyclerViewAdapter() {
    }

    public SYOneRecyclerViewAdapter(Context context, List<ItemData> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and every row uses the same layout.
        return createImageViewHolder(parent, viewType);
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.wanq_shouye_image_items_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageViewHolder) {
            bindItem((ImageViewHolder) holder, position);
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Each position returns the full span count, so one item fills each grid row. Other layout
        // managers are left untouched.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                  return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder   {
        private ImageView image;
        private TextView introText;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.syImageO);
            introText = (TextView) itemView.findViewById(R.id.syTextIntext);
        }
    }

    private void bindItem(ImageViewHolder viewHolder, final int position) {
        ItemData mItem = items.get(position);
        // Glide caches both the source and the transformed image on disk (DiskCacheStrategy.ALL)
        // and gives this load high priority. No placeholder or error image is set, so a failed
        // load shows no image from this request.
        Glide.with(context).load(mItem.imageAll).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(viewHolder.image);
        viewHolder.introText.setText(mItem.intro);
        if (null != listener) {

        }
    }

    public interface OnItemClickListener {
    }

    /**
     * Stores the listener for later checks in bindItem. Rows bound before this call are not
     * rebound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
