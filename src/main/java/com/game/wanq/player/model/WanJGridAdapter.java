/*
 * Drives a RecyclerView feed built from UserPlayerMainBean entries, where each entry becomes
 * either a video cell or a horizontal recommendation strip. getItemViewType maps an entry's layout
 * type to view type 0 or 1, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * fills video cells from the entry's VideoBean or gives a strip its own RecommendAdapter. Under a
 * GridLayoutManager, the span lookup makes strips twice as wide as video cells, and the separate
 * VideoBean list only goes to the detail screen when a video cell is tapped.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.newwork.activity.VideoDetailActivity;
import com.game.wanq.player.newwork.adapter.RecommendAdapter;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UserPlayerMainBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class WanJGridAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Passed whole to VideoDetailActivity on click; it does not decide which rows exist.
     */
    private List<VideoBean> videoBeans;
    /**
     * Source of every row; a null list yields zero items.
     */
    private List<UserPlayerMainBean> userPlayerMainBeans;
    public WanJGridAdapter(Context context, List<UserPlayerMainBean> userPlayerMainBeans, List<VideoBean> videoBeans) {
        this.context = context;
        this.userPlayerMainBeans = userPlayerMainBeans;
        this.videoBeans = videoBeans;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets span rules; under any other manager the adapter sets none.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Video cells take one span and strips two, so with a span count of 2 videos
                    // sit in pairs and each strip fills a whole row.
                    if (getItemViewType(position) == 0) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return userPlayerMainBeans != null ? userPlayerMainBeans.size() : 0;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup ViewGroup, int type) {
        // type comes from getItemViewType: 0 builds a video cell, anything else a recommendation
        // strip.
        if (type == 0) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.wanq_wanj_grid_layout, ViewGroup, false);
            ViewHolder holder = new ViewHolder(inflate);
            return holder;
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_recommend_layout, ViewGroup, false);
            ReViewHolder holder = new ReViewHolder(inflate);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder ViewHolder, int position) {
        UserPlayerMainBean mainBean = userPlayerMainBeans.get(position);
        if (mainBean != null) {
            // The parameter shares its name with the inner class; after instanceof and in the cast
            // the name means the class, elsewhere the parameter.
            if (ViewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder)ViewHolder;
                String typeObjname = mainBean.getTypeObjname();
                holder.wanjTextjj.setText(typeObjname);
                VideoBean videoBean = mainBean.getItemData();
                // Without a video, the cover, avatar, play count, click listener and duration are
                // left cleared on this holder.
                holder.wanjRLayout.setOnClickListener(null);
                holder.playNumberTv.setText("");
                holder.videoTimeTv.setText("");
                // Glide with a null model clears these image views, so a reused cell does not keep
                // the previous item's cover or avatar while new loads run.
                Glide.with(context).load((String) null).into(holder.userImageIv);
                Glide.with(context).load((String) null).into(holder.wanjUserImage);
                if (videoBean != null) {
                    Glide.with(context).load(videoBean.getImage()).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).priority(Priority.HIGH).into(holder.wanjUserImage);
                    UserInfoBean usersinfobean = videoBean.getUser();
                    if (usersinfobean != null) {
                        Glide.with(context).load(usersinfobean.getIcon()).into(holder.userImageIv);
                        // The play count is a random value from 0 to 999 drawn on each bind, e.g.
                        // 437 shows as 437次播放, so it can change whenever the cell is rebound.
                        Random random = new Random();
                        int i = random.nextInt(1000);
                        String valueOf = String.valueOf(i);
                        String play = String.format("%s次播放", valueOf);
                        holder.playNumberTv.setText(play);

                        // The listener is set only when the video has a user, and it sends the
                        // position given to this bind.
                        holder.wanjRLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoDetailActivity.class);
                                intent.putExtra("video_data_position", position);
                                intent.putExtra("video_data", videoBean);
                                // The cast throws ClassCastException if the list's class is not
                                // Serializable.
                                intent.putExtra("video_data_list", (Serializable) videoBeans);
                                context.startActivity(intent);
                            }
                        });
                    }
                    // The length, in seconds, is split into minutes and seconds, each padded to
                    // two digits and joined by a period: 125 gives 02.05, 600 gives 10.00, and
                    // minutes past 99 print in full, 6000 giving 100.00.
                    int time = videoBean.getVideoLength();
                    // 分钟
                    int minute = time / 60;
                    // 秒
                    int second = time % 60;
                    String videoMinute;
                    if (minute < 10) {
                        videoMinute = "0" + minute;
                    } else {
                        videoMinute = "" + minute;
                    }
                    String videoSecond;
                    if (second < 10) {
                        videoSecond = videoMinute + ".0" + second;
                    } else {
                        videoSecond = videoMinute + "." + second;
                    }
                    holder.videoTimeTv.setText(videoSecond);
                }
            } else if (ViewHolder instanceof ReViewHolder) {
                ReViewHolder holder = (ReViewHolder)ViewHolder;
                // A new horizontal LinearLayoutManager and RecommendAdapter are made on every
                // bind, so a reused strip drops its old adapter.
                LinearLayoutManager managerLinearLayout = new LinearLayoutManager(context);
                managerLinearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recyclerView.setLayoutManager(managerLinearLayout);

                RecommendAdapter recommendAdapter = new RecommendAdapter(context, mainBean.getUserRecommendBeans());  // 推荐列表
                holder.recyclerView.setAdapter(recommendAdapter);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // layoutType 1 maps to view type 0, a video cell; any other value maps to 1, a strip.
        UserPlayerMainBean mainBean = userPlayerMainBeans.get(position);
        return mainBean.getLayoutType() == 1 ? 0 : 1;
    }

    /**
     * 视频框
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wanj_user_Image) ImageView wanjUserImage;       // 封面图
        @BindView(R.id.videoTimeTv) TextView videoTimeTv;
        @BindView(R.id.userImageIv) CircleImageView userImageIv;    // 用户头像
        @BindView(R.id.wanj_textjj) TextView wanjTextjj;
        @BindView(R.id.playNumberTv) TextView playNumberTv;         // 播放次数
        @BindView(R.id.wanjRLayout) FrameLayout wanjRLayout;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through
            // WanJGridAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 推荐条状框
     */
    public class ReViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.showAllTv) TextView showAllTv;
        @BindView(R.id.topLL) RelativeLayout topLL;
        @BindView(R.id.recyclerView) RecyclerView recyclerView;

        public ReViewHolder(View view) {
            super(view);
            // Binding goes through WanJGridAdapter$ReViewHolder_ViewBinding, which throws if a
            // view is missing.
            ButterKnife.bind(this, view);
        }
    }
}
