/*
 * Shows video tiles at half the screen width, one per UserPlayerMainBean, each with a cover,
 * uploader avatar, type name, play count and duration. onCreateViewHolder sizes the tile.
 * onBindViewHolder first resets every view that depends on the video, then fills them only when
 * the entry carries a video. Tapping a tile whose video has a user opens the video detail screen
 * with the tapped position, that video and the whole separate video list.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.newwork.activity.VideoDetailActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UserPlayerMainBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class GameVideoAdapter extends RecyclerView.Adapter<GameVideoAdapter.ViewHolder> {

    private Context context;
    private List<UserPlayerMainBean> playerList;
    /**
     * Never shown in the tiles; it is only handed to the detail screen, together with the tapped
     * playerList position as its index.
     */
    private List<VideoBean> videoList;

    public GameVideoAdapter(Context context, List<UserPlayerMainBean> playerList, List<VideoBean> videoList) {
        this.context = context;
        this.playerList = playerList;
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public GameVideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.game_video_item, viewGroup, false);
        GameVideoAdapter.ViewHolder holder = new GameVideoAdapter.ViewHolder(itemView);

        // each item takes half of the screen width
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // For example, a 1080-pixel screen gives 540-pixel tiles, and integer division drops the
        // half pixel on odd widths.
        lp.width = DensityUtils.getScreenWidth(context) / 2;
        holder.itemView.setLayoutParams(lp);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GameVideoAdapter.ViewHolder vh, int i) {
        // The entry itself is not null-checked, so a null entry throws here.
        UserPlayerMainBean playerMainBean = playerList.get(i);

        vh.wanjTextjj.setText(playerMainBean.getTypeObjname());

        VideoBean video = playerMainBean.getItemData();
        // Reset first so a recycled tile keeps no click target, text or images from its previous
        // entry when this entry lacks a video or a user.
        vh.wanjRLayout.setOnClickListener(null);
        vh.playNumberTv.setText("");
        vh.videoTimeTv.setText("");
        Glide.with(context).load((String) null).into(vh.wanjUserImage);
        Glide.with(context).load((String) null).into(vh.userImageIv);
        if (video != null) {
            Glide.with(context).load(video.getImage()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(vh.wanjUserImage);

            UserInfoBean userInfoBean = video.getUser();
            if (userInfoBean != null) {
                Glide.with(context).load(userInfoBean.getIcon()).into(vh.userImageIv);
                // The play count is a random value from 0 to 999, drawn again on every bind.
                Random random = new Random();
                int number = random.nextInt(1000);
                vh.playNumberTv.setText(String.format("%s次播放", number));

                vh.wanjRLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        // The bind-time position is sent as the index into video_data_list.
                        intent.putExtra("video_data_position", i);
                        intent.putExtra("video_data", video);
                        // The cast accepts any List at compile time but throws at click time if
                        // the list's class is not Serializable.
                        intent.putExtra("video_data_list", (Serializable) videoList);
                        context.startActivity(intent);
                    }
                });
            }

            // The length is read as seconds: 125 gives 02.05 and 754 gives 12.34, with a dot
            // between minutes and seconds, and minutes above 99 print in full.
            int minutes = video.getVideoLength() / 60;
            int seconds = video.getVideoLength() % 60;
            String videoTime = "";
            if (minutes < 10) {
                videoTime += "0" + minutes;
            } else {
                videoTime += minutes;
            }
            if (seconds < 10) {
                videoTime += ".0" + seconds;
            } else {
                videoTime += "." + seconds;
            }

            vh.videoTimeTv.setText(videoTime);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows playerList only; the size of videoList has no effect.
        return playerList != null ? playerList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields above through the matching ViewBinding class and throws if
            // game_video_item lacks any of these ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
