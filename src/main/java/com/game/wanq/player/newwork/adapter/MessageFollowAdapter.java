/*
 * Shows a list of videos, each row with the video image as a background plus the avatar and
 * nickname of the user attached to the video. onCreateViewHolder inflates the row layout and the
 * ViewHolder binds its views. onBindViewHolder first resets the recycled holder to defaults, then
 * fills it from the VideoBean at that position only when both the bean and its user are non-null.
 * Tapping a filled row puts the whole video list into the DataCache singleton and opens
 * NewVideoPlayerDetailActivity with the tapped position, so the detail screen works on the same
 * list.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.activity.NewVideoPlayerDetailActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.utils.DataCache;
import com.game.wanq.player.newwork.utils.click.FastClickUtils;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

public class MessageFollowAdapter extends RecyclerView.Adapter<MessageFollowAdapter.ViewHolder> {


    /**
     * Stored by reference, so changes the caller makes to this list show up here once the adapter
     * is notified.
     */
    private List<VideoBean> videos;
    private Context mContext;
    private LayoutInflater inflater;

    public MessageFollowAdapter(Context mContext, List<VideoBean> videos) {
        this.mContext = mContext;
        this.videos = videos;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoBean videoBean = videos.get(position);
        // A recycled holder can still carry a pending Glide load, text or click listener from an
        // earlier row; resetting all of them here keeps a null bean or null user from showing
        // stale images, text or click targets.
        Glide.clear(holder.userBgImg);
        holder.userBgImg.setImageResource(R.drawable.img_default_bg);
        Glide.clear(holder.userImg);
        holder.userImg.setImageResource(R.drawable.img_default_bg);
        holder.userNameTv.setText("");
        holder.itemView.setOnClickListener(null);
        if(videoBean != null) {
            UserInfoBean userInfoBean = videoBean.getUser();
            if(userInfoBean != null) {
                DrawableRequestBuilder request = Glide.with(mContext).load(videoBean.getImage());
                request.placeholder(R.drawable.img_default_bg);
                request.dontAnimate();
                request.into(holder.userBgImg);

                DrawableRequestBuilder request1 = Glide.with(mContext).load(userInfoBean.getIcon());
                request1.placeholder(R.drawable.img_default_bg);
                request1.dontAnimate();
                request1.into(holder.userImg);

                holder.userNameTv.setText(String.format("%s", userInfoBean.getNickName()));

                // The lambda captures position as it was at bind time, which is the index sent to
                // the detail screen.
                holder.itemView.setOnClickListener(view -> {
                    // The fast-click check is keyed by the view id; a true result drops the tap.
                    if (FastClickUtils.isFastClick(view.getId())) {
                        return;
                    }

                    Intent intent = new Intent(mContext, NewVideoPlayerDetailActivity.class);
                    // The list travels through the shared cache under this key rather than in the
                    // Intent, while the position and the type value 3 go as extras.
                    DataCache.getInstance().put("video_data_list_str", videos);
                    intent.putExtra("video_data_position", position);
                    intent.putExtra("video_type_activity", 3);
                    mContext.startActivity(intent);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return videos != null ? videos.size() : 0;
    }

    @NonNull
    @Override
    public MessageFollowAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still lets the layout params from the XML apply.
        View view = inflater.inflate(R.layout.message_follow_adapter_item, viewGroup, false);
        MessageFollowAdapter.ViewHolder viewHolder = new MessageFollowAdapter.ViewHolder(view);

        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView userBgImg;
        CircleImageView userImg;
        AppCompatTextView userNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three fields through the matching ViewBinding class; a missing id fails
            // here, when the holder is created.
            ButterKnife.bind(this, itemView);

        }
    }
}
