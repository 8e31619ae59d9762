/*
 * Shows videos as RecyclerView cards, each inflated from one item layout and filled through the
 * ButterKnife-bound VideoHolder. onBindViewHolder sets title, cover, uploader icon, play count,
 * duration text and a card height tied to screen height. Card taps go to the listener from
 * setOnItemClickListener, which is read at tap time.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Electric3DAdapter extends RecyclerView.Adapter<Electric3DAdapter.VideoHolder> {

    private Context context;
    /**
     * Kept by reference and may be null, in which case getItemCount reports zero.
     */
    private List<VideoBean> videoList;

    public Electric3DAdapter(Context context, List<VideoBean> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    @NonNull
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself, but parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.electric_3d_adapter_item, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, final int position) {

        final VideoBean videoBean = videoList.get(position);
        // A null entry skips all binding, so the holder keeps whatever its last bind set.
        if (videoBean != null) {
            holder.wanjTextjj.setText(videoBean.getTitle());
            Glide.with(context).load(videoBean.getImage()).into(holder.wanjUserImage);

            // The cast requires wanjRLayout's params to be LinearLayout params. New MATCH_PARENT
            // params are made only when none are set yet.
            LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) holder.wanjRLayout.getLayoutParams();
            if (imgParams == null) {
                imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Card height is a third of DensityUtils.getScreenSize, so 1920 gives 640. It is set on
            // every bind because holders are recycled.
            imgParams.height = (DensityUtils.getScreenHeight(context) / 3);
            holder.wanjRLayout.setLayoutParams(imgParams);

            UserInfoBean userInfoBean = videoBean.getUser();
            // With no user the icon is not reloaded.
            if (userInfoBean != null) {
                Glide.with(context).load(userInfoBean.getIcon()).into(holder.userImageIv);
            }
            // Appends a suffix meaning plays, so 1200 becomes 1200次播放.
            holder.playNumberTv.setText(String.format("%s次播放", videoBean.getShowNumber()));

            // The lambda captures this bind's bean and position, so a tap reports the item shown
            // when the card was bound.
            holder.wanjRLayout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(videoBean, position);
                }
            });

            //格式化视频时长
            int videoLength = videoBean.getVideoLength();
            // Minutes and leftover seconds are each padded to two digits and joined by a dot, so
            // 125 gives 02.05. Minutes above 99 print in full.
            int minute = videoLength / 60;
            int second = videoLength % 60;
            String videoLengthStr = minute < 10 ? "0" + minute : minute + "";
            videoLengthStr =
                    second < 10 ? videoLengthStr + ".0" + second : videoLengthStr + "." + second;
            holder.videoTimeTv.setText(videoLengthStr);
        }

    }

    @Override
    public int getItemCount() {
        return videoList != null ? videoList.size() : 0;
    }

    /**
     * The fields are package-private so the generated binding in this package can set them.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        ImageView wanjUserImage;
        TextView videoTimeTv;
        CircleImageView userImageIv;
        TextView wanjTextjj;
        TextView playNumberTv;
        FrameLayout wanjRLayout;

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(VideoBean entity, int postion);
    }

    /**
     * Taps are ignored while this is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
