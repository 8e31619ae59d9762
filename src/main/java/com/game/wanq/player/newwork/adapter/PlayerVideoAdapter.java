/*
 * Shows PlayerVideoBean rows in a RecyclerView, each drawn with one of two layouts chosen by the
 * bean's type. Type 1 fills two thumbnails and a cloud video view; any other type hosts a nested
 * three-column grid run by PlayerVideoAdapterAdapter. Loading video into the cloud view is handed
 * to an optional VideoLoadListener. Taps in either layout go through startVideoDetail to
 * VideoDetail3DActivity with a start position, the chosen VideoBean and a list. getItemViewType
 * and onCreateViewHolder must agree on the values 1 and 2.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.game.wanq.player.newwork.activity.VideoDetail3DActivity;
import com.game.wanq.player.newwork.bean.PlayerVideoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import java.io.Serializable;
import java.util.List;

public class PlayerVideoAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<PlayerVideoBean> playerBeans;

    /**
     * This adapter-wide list is read only by the type-1 click handlers. It is separate from the
     * per-row lists that each PlayerVideoBean carries.
     */
    private List<VideoBean> videoBeans;

    /**
     * Optional; while it is null, the third video of a type-1 row is never handed over for
     * loading.
     */
    private  VideoLoadListener loadListener;

    public void setOnloadVideoListener(VideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public PlayerVideoAdapter(Context context, List<PlayerVideoBean> playerBeans,List<VideoBean> images) {
        this.context = context;
        this.playerBeans = playerBeans;
        this.videoBeans = images;
    }

    @Override
    public int getItemCount() {
        return playerBeans != null ? playerBeans.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types match getItemViewType: 1 for the thumbnails-plus-video layout, 2 for the
        // nested grid. getItemViewType returns only these two values, so the null fallback is not
        // reached.
        if(viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.player_video_item, parent, false);
            return new Item1ViewHolder(view);
        }else if(viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.player_video_recycler_item, parent, false);
            return new Item2ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span sizes are set only when the host list uses a GridLayoutManager; other layout
        // managers keep their own sizing.
        if(manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    // Both branches yield 3, so every row takes 3 spans whatever its type.
                    return viewType == 1 ? 3 : 3;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = 0;
        PlayerVideoBean bean = playerBeans.get(position);
        // A type of 1 maps to view type 1; every other value, including 0, maps to 2.
        if(bean.getType() == 1)
            itemType = 1;
        else
            itemType = 2;
        return itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, leaving the holder partly bound.
        // One example is a row whose getVideoBeans() returns null.
        try{
            final PlayerVideoBean playerBean = playerBeans.get(position);
            if(holder instanceof Item1ViewHolder) {
                final Item1ViewHolder holder1 = (Item1ViewHolder) holder;
                List<VideoBean> videoBeans = playerBean.getVideoBeans();
                // Only the first three entries are used. Entries 0 and 1 go to the thumbnails, and
                // entry 2's getImageAll() URL goes to the listener; later entries fall through the
                // switch. A row with two videos leaves the cloud view untouched.
                for(int i = 0;i < videoBeans.size();i++) {
                    final VideoBean bean = videoBeans.get(i);
                    switch (i) {
                        case 0:
                            Glide.with(context).load(bean.getImage()).into(holder1.gameImageIv1);
                            break;
                        case 1:
                            Glide.with(context).load(bean.getImage()).into(holder1.gameImageIv2);
                            break;
                        case 2:
                            if(loadListener != null)
                                loadListener.onVideoLoad(holder1.txCloudView,bean.getImageAll());
                            break;
                    }
                }
                // clicks open the detail screen with the adapter-wide video list
                holder1.gameImageIv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fixed indices 0, 1 and 2 are read from the adapter-wide list when
                        // the view is tapped, whatever row is shown, so that list needs at least
                        // three entries for all three taps.
                        startVideoDetail(0,PlayerVideoAdapter.this.videoBeans.get(0),PlayerVideoAdapter.this.videoBeans);
                    }
                });
                holder1.gameImageIv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startVideoDetail(1,PlayerVideoAdapter.this.videoBeans.get(1),PlayerVideoAdapter.this.videoBeans);
                    }
                });
                holder1.txCloudView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startVideoDetail(2,PlayerVideoAdapter.this.videoBeans.get(2),PlayerVideoAdapter.this.videoBeans);
                    }
                });
            }else if(holder instanceof Item2ViewHolder) {
                final Item2ViewHolder holder2 = (Item2ViewHolder) holder;
                // A new GridLayoutManager and child adapter are built on every bind, replacing
                // those left from the holder's previous row.
                holder2.recyclerView.setLayoutManager(new GridLayoutManager(context,3));
                PlayerVideoAdapterAdapter adapter = new PlayerVideoAdapterAdapter(context,playerBean.getVideoBeans());
                adapter.setOnItemClickListener(new PlayerVideoAdapterAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position, VideoBean bean) {
                        // position is the index inside the nested grid, so the detail screen gets
                        // this row's own list and the tapped entry in it.
                        startVideoDetail(position,playerBean.getVideoBeans().get(position),playerBean.getVideoBeans());
                    }
                });
                holder2.recyclerView.setAdapter(adapter);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the start index, the chosen video and the whole list as extras. The list is cast to
     * Serializable, so the List passed in must implement it or the cast throws ClassCastException.
     */
    private void startVideoDetail(int position,VideoBean bean,List<VideoBean> videos) {
        Intent intent = new Intent(context, VideoDetail3DActivity.class);
        intent.putExtra("video_data_position", position);
        intent.putExtra("video_data", bean);
        intent.putExtra("video_data_list", (Serializable) videos);
        context.startActivity(intent);
    }

    /**
     * Holder for type-1 rows. ButterKnife.bind fills the three package-visible fields below
     * through PlayerVideoAdapter$Item1ViewHolder_ViewBinding.
     */
    public class Item1ViewHolder extends RecyclerView.ViewHolder {

        public Item1ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @BindView(R.id.gameImageIv1)
        ImageView gameImageIv1;
        @BindView(R.id.gameImageIv2)
        ImageView gameImageIv2;
        @BindView(R.id.txCloudView)
        TXCloudVideoView txCloudView;

    }

    /**
     * Holder for the other row type; bind fills recyclerView.
     */
    public class Item2ViewHolder extends RecyclerView.ViewHolder {

        public Item2ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
    }

    /**
     * Called during each type-1 bind that reaches the third video, with that video's getImageAll()
     * URL; the implementer sets up playback.
     */
    public interface VideoLoadListener{
        void onVideoLoad(TXCloudVideoView cloudVideoView,String url);
    }
}
