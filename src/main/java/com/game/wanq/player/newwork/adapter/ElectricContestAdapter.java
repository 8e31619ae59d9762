/*
 * Feeds a mixed list of VideoBean items into a RecyclerView. Beans of type 2 become article cards,
 * beans of type 3 become video cells, and any other type becomes a fallback row. getItemViewType
 * maps each bean's type to a view type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills whichever holder arrives. In a GridLayoutManager, the span
 * lookup installed on attach reads the same view types, so articles and fallback rows take two
 * spans and videos one. Tapping a video cell opens VideoDetail3DActivity with that video and the
 * list of all video entries.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.activity.VideoDetail3DActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ElectricContestAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list, stored by reference. Item count, view types, binding and click handling
     * all read it at call time.
     */
    private List<VideoBean> videos;

    public ElectricContestAdapter(Context context, List<VideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos != null?videos.size():0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Span sizes are set only for a GridLayoutManager. Any other manager is left unchanged.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if(manager instanceof GridLayoutManager){
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Span size follows the view type, not the bean type. With a span count of 2,
                    // two videos share a line and each article or fallback row fills one.
                    switch (getItemViewType(position)){
                        case 1://文章
                            return 2;//占两格
                        case 2://视频
                            return 1;//占一格
                        default:
                            return 2;
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from getItemViewType. Type 1 inflates the article card, type 2 the video
        // cell, and anything else the empty row.
        if(viewType == 1){
            View itemView = LayoutInflater.from(context).inflate(R.layout.post_script_item,parent,false);
            return new PostScripViewHolder(itemView);
        }else if(viewType == 2){
            View itemView = LayoutInflater.from(context).inflate(R.layout.electric_contest_item,parent,false);
            return new VideoHolder(itemView);
        }else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.empty_item,parent,false);
            return new EmptyViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the holder as it was, whatever its type.
        final VideoBean videoBean = videos.get(position);
        if(videoBean != null){
            if(holder instanceof PostScripViewHolder){
                PostScripViewHolder postScripViewHolder = (PostScripViewHolder) holder;
                UserInfoBean crtorUserVo = videoBean.getUser();
                if(crtorUserVo != null){
                    Glide.with(context)
                            .load(crtorUserVo.getIcon())
                            .into(postScripViewHolder.userImgIv);
                    postScripViewHolder.userNameTv.setText(crtorUserVo.getNickName());
                    postScripViewHolder.userIntroTv.setText(crtorUserVo.getIntro());
                }
                postScripViewHolder.titleTv.setText(videoBean.getTitle());
                Glide.with(context)
                        .load(videoBean.getImage())
                        .into(postScripViewHolder.centerImgIv);
                // For example, 120 plays and 8 comments reads "120 次播放·8 条评论".
                postScripViewHolder.playTotalNumberTv
                        .setText(String.format("%s 次播放·%s 条评论", videoBean.getShowNumber(), videoBean.getPlNumber()));
            }else if(holder instanceof VideoHolder){
                VideoHolder videoHolder = (VideoHolder)holder;
                videoHolder.wanjTextjj.setText(videoBean.getTitle());
                Glide.with(context)
                        .load(videoBean.getImage())
                        .into(videoHolder.wanjUserImage);
                // The creator avatar is loaded only when the video has a creator.
                final UserInfoBean crtorUserVo = videoBean.getUser();
                if(crtorUserVo != null){
                    Glide.with(context)
                            .load(crtorUserVo.getIcon())
                            .into(videoHolder.userImageIv);
                }
                // For example, 3500 plays shows "3500次播放".
                videoHolder.playNumberTv.setText(String.format("%s次播放", videoBean.getShowNumber()));

                // The listener is replaced on each bind, so it captures this row's videoBean.
                videoHolder.wanjRLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 倒序遍历，删除后不会跳过下一项
                            List<VideoBean> videoList = new ArrayList<>(videos);
                            // The loop runs on a copy, so the adapter's own list is untouched.
                            // Only entries of type 3 survive, in feed order.
                            for (int i = videoList.size() - 1; i >= 0; i--) {
                                if(videoList.get(i).getType() != 3){
                                    videoList.remove(i);
                                }
                            }
                            // The index is taken from the filtered list, not the adapter position.
                            // In a feed of [article, video A, video B], tapping B sends index 1 of
                            // [A, B].
                            Intent intent = new Intent(context, VideoDetail3DActivity.class);
                            //当前视频在列表中的索引位置
                            intent.putExtra("video_data_position",videoList.indexOf(videoBean));
                            // The tapped bean and the filtered list travel as extras. Casting the
                            // list to Serializable requires its VideoBean elements to be
                            // serializable.
                            intent.putExtra("video_data",videoBean);
                            //当前展示项的列表
                            intent.putExtra("video_data_list", (Serializable) videoList);
                            context.startActivity(intent);
                        }
                    });
                // The length is split into whole minutes and seconds, each padded to two digits
                // and joined by a dot. For example, 125 gives "02.05", 754 gives "12.34", and 6000
                // gives "100.00".
                int totalT = videoBean.getVideoLength();
                int dM = totalT/60;//分
                int dS = totalT%60;//秒
                String dTStr  = "";
                //设置时间格式    如分秒都大于10，取   minutes+"."+seconds
                dTStr = dM < 10 ? dTStr+"0"+dM : dTStr + dM;
                dTStr = dS < 10 ? dTStr+".0"+dS : dTStr+"."+dS;
                videoHolder.videoTimeTv.setText(dTStr);
            }else if(holder instanceof EmptyViewHolder){

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Bean type 2 maps to view type 1 and bean type 3 to view type 2. Every other value falls
        // through to 3, the empty row.
        VideoBean videoBean = videos.get(position);
        if (videoBean.getType() == 2) { //文章类型
            return 1;
        } else if (videoBean.getType() == 3) {//视频类型
            return 2;
        }
        return 3;
    }

    /**
     * Video cell holder. Its wanjRLayout is the click target that opens the detail screen.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wanj_user_Image)
        ImageView wanjUserImage;
        @BindView(R.id.videoTimeTv)
        TextView videoTimeTv;
        @BindView(R.id.userImageIv)
        CircleImageView userImageIv;
        @BindView(R.id.wanj_textjj)
        TextView wanjTextjj;
        @BindView(R.id.playNumberTv)
        TextView playNumberTv;
        @BindView(R.id.wanjRLayout)
        FrameLayout wanjRLayout;
        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Article card holder. ButterKnife fills its fields on construction, before any bind.
     */
    public class PostScripViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.userImgIv)
        CircleImageView userImgIv;
        @BindView(R.id.addFriendBtn)
        Button addFriendBtn;
        @BindView(R.id.moreImgIv)
        ImageView moreImgIv;
        @BindView(R.id.userNameTv)
        TextView userNameTv;
        @BindView(R.id.userIntroTv)
        TextView userIntroTv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.centerImgIv)
        ImageView centerImgIv;
        @BindView(R.id.playTotalNumberTv)
        TextView playTotalNumberTv;
        @BindView(R.id.praiseImgIv)
        ImageView praiseImgIv;
        @BindView(R.id.commentImgIv)
        ImageView commentImgIv;
        @BindView(R.id.talkPrivateImgIv)
        ImageView talkPrivateImgIv;
        public PostScripViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for the fallback row, used for every view type other than 1 and 2.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.emptyTv)
        TextView emptyTv;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
