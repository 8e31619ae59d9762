/*
 * Fills a grid from MultiVideoItem entries, mixing cells that show only a cover image with cells
 * that also hold a video view. getItemViewType picks the cell kind from the position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder checks the holder's class
 * to fill it. Playback is left to a LoadVideoListener, which receives the video view and the
 * item's getImageAll string on each bind. Taps on the image or video view go to an
 * ItemClickListener as the row position. Both listeners are read at bind or tap time and may be
 * null.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.MultiVideoItem;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;
import com.wanq.start.player.AGVRecyclerViewAdapter;
import com.wanq.start.player.GridItem;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 游戏玩家 RecyclerView Adapter
 */
public class GamePlayerVideoAdapter extends AGVRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference and read by getItem, getItemCount and onBindViewHolder, so all three see
     * the same entries.
     */
    private final List<MultiVideoItem<VideoBean>> videoItems;
    private Context context;
    private LayoutInflater inflater;

    private ItemClickListener itemClickListener;
    private LoadVideoListener loadVideoListener;

    public GamePlayerVideoAdapter(Context context, List<MultiVideoItem<VideoBean>> videoItems) {
        this.context = context;
        this.videoItems = videoItems;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public GridItem getItem(int position) {
        // Hands the base adapter the entry itself as its GridItem.
        return videoItems.get(position);
    }

    @Override
    public int getItemCount() {
        return videoItems != null ? videoItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every ninth position starting at 1 gets 10871, which onCreateViewHolder maps to the
        // video cell: positions 1, 10, 19 and so on. All other positions, such as 0 and 2 to 9,
        // get 10872, the image-only cell.
        if (position % 9 == 1) {
            return 10871;
        }
        return 10872;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MultiVideoItem<VideoBean> videoItem = videoItems.get(position);

        VideoBean video = videoItem.getData();
        // An entry whose data is null leaves the cell as it was and sets no click listeners.
        if (video == null) {
            return;
        }

        if (holder instanceof ViewHolderItem1){
            ViewHolderItem1 item1 = (ViewHolderItem1) holder;

            // The cover loads through Glide with full disk caching, the default background as
            // placeholder and error image, and no fade.
            DrawableRequestBuilder request = Glide.with(context).load(video.getImage());
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.placeholder(R.drawable.img_default_bg);
            request.error(R.drawable.img_default_bg);
            request.dontAnimate();
            request.into(item1.gameImageIv);

            item1.gameImageIv.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The position is captured when the cell is bound, so a tap reports the index
                    // from that bind.
                    itemClickListener.onItemClick(position);
                }
            });
        }else if (holder instanceof ViewHolderItem2) {
            final ViewHolderItem2 item2 = (ViewHolderItem2) holder;

            // The view's tag holds the same string that is passed to onLoadVideo, so code holding
            // the view can read back which video it was bound to.
            item2.txCloudView.setTag(video.getImageAll());
            DrawableRequestBuilder request = Glide.with(context).load(video.getImage());
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.placeholder(R.drawable.img_default_bg);
            request.error(R.drawable.img_default_bg);
            request.dontAnimate();
            request.into(item2.gameImageIv);

            // This is called on every bind of a video cell, including rebinds of a recycled view.
            if (loadVideoListener != null) {
                loadVideoListener.onLoadVideo(item2.txCloudView, video.getImageAll());
            }

            item2.gameImageIv.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
            item2.txCloudView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 10872 gives the image-only cell; any other type, not just 10871, inflates the video
        // layout.
        if (viewType == 10872) {
            View view = inflater.inflate(R.layout.game_player_video_adapter_item_1, parent, false);
            return new ViewHolderItem1(view);
        } else {
            View view = inflater.inflate(R.layout.game_player_video_adapter_item_2, parent, false);
            return new ViewHolderItem2(view);
        }
    }

    /**
     * 点击监听器
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置加载显示视频监听器
     */
    public void setOnLoadVideoListener(LoadVideoListener loadVideoListener) {
        this.loadVideoListener = loadVideoListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface LoadVideoListener {
        void onLoadVideo(TXCloudVideoView layout, String videoPlayUrl);
    }

    class ViewHolderItem1 extends RecyclerView.ViewHolder {

        AppCompatImageView gameImageIv;

        public ViewHolderItem1(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderItem2 extends RecyclerView.ViewHolder {

        AppCompatImageView gameImageIv;
        TXCloudVideoView txCloudView;

        public ViewHolderItem2(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
