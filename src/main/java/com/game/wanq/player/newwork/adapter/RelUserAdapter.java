/*
 * Shows a RecyclerView list of users in which each row is one of two kinds. Rows for other users
 * use one layout, and the signed-in user's own row uses a self layout. getItemViewType picks type
 * 1 or 2, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it after
 * checking the holder class. Tapping another user's avatar opens OtherCentersActivity with that
 * user's uid. Tapping the self row opens the video recorder when a user id is stored, and the
 * login screen otherwise. currentUid is shared state: it is read at construction and read again on
 * each tap of the self row.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.activity.LoginActivity;
import com.game.wanq.player.newwork.activity.OtherCentersActivity;
import com.game.wanq.player.newwork.bean.UserSuperBean;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.RandomIconPicker;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.view.TcVedio.TCVideoRecordActivity;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RelUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<UserSuperBean> userList;
    private String currentUid;
    /**
     * Kept so the stored user id can be read again at tap time, not only at construction.
     */
    private final PreferenceHelper prefs;

    public RelUserAdapter(Context context, List<UserSuperBean> userList) {
        this.context = context;
        this.userList = userList;
        prefs = PreferenceHelper.getInstance(context);
        // currentUid is passed to equals in getItemViewType, so it must be non-null there.
        currentUid = prefs.getEncodedString(prefs.userId, "");
    }

    @Override
    public int getItemViewType(int position) {
        UserSuperBean userSuperBean = userList.get(position);
        if (userSuperBean != null) {
            String uid = userSuperBean.getUid();
            if (!StringUtil.isEmpty(uid)) {
                if (!currentUid.equals(uid)) {
                    return 2;
                }
            }
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 2 gets the other-user layout and ViewHolder. Any other value, including 1, gets the
        // self layout and SelfViewHolder.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.rel_user_list_view, parent, false);
            viewHolder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.index_self_layout_item, parent, false);
            viewHolder = new SelfViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserSuperBean userSuperBean = userList.get(position);
        // A null item skips all binding, so a recycled holder keeps the content of its previous
        // item.
        if (userSuperBean != null) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // A random placeholder icon is picked on every bind. dontAnimate stops the
                // placeholder from cross-fading into the loaded image.
                Glide.with(context).load(userSuperBean.getUicon())
                        .placeholder(RandomIconPicker.randomIconRes())
                        .dontAnimate()
                        .into(viewHolder.userImage);
                // An empty name clears the text the view already shows.
                if (!StringUtil.isEmpty(userSuperBean.getUname())) {
                    viewHolder.userName.setText(userSuperBean.getUname());
                } else {
                    viewHolder.userName.setText("");
                }
                viewHolder.userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OtherCentersActivity.class);
                        // The listener captures this bind's item. Every rebind replaces it, so a
                        // recycled row opens the uid of the item it now shows.
                        intent.putExtra("uid", userSuperBean.getUid());
                        context.startActivity(intent);
                    }
                });
            } else if (holder instanceof SelfViewHolder) {
                SelfViewHolder viewHolder = (SelfViewHolder) holder;
                // With no icon URL, the random drawable resource itself is loaded as the image,
                // rather than being used as a placeholder.
                if (StringUtil.isEmpty(userSuperBean.getUicon())) {
                    Glide.with(context).load(Integer.valueOf(RandomIconPicker.randomIconRes()))
                            .into(viewHolder.userImgIv);
                } else {
                    Glide.with(context).load(userSuperBean.getUicon())
                            .placeholder(RandomIconPicker.randomIconRes())
                            .dontAnimate()
                            .into(viewHolder.userImgIv);
                }
                viewHolder.userLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the stored id again so that a login after construction is
                        // honoured. This also updates the field getItemViewType uses, but nothing
                        // here refreshes the list, so row types already shown stay as they were
                        // until rebound.
                        currentUid = prefs.getEncodedString(prefs.userId, "");
                        if (!TextUtils.isEmpty(currentUid)) {
                            Intent itRecord = new Intent(context, TCVideoRecordActivity.class);
                            // Recording settings are passed to the record screen as fixed intent
                            // extras: two durations, 5000 and 15000, plus several flags.
                            itRecord.putExtra("record_config_min_duration", 5000);
                            itRecord.putExtra("record_config_max_duration", 15000);
                            itRecord.putExtra("record_config_aspect_ratio", 0);
                            itRecord.putExtra("record_config_recommend_quality", 1);
                            itRecord.putExtra("record_config_home_orientation", 1);
                            itRecord.putExtra("record_config_touch_focus", true);
                            itRecord.putExtra("record_config_go_editer", true);
                            context.startActivity(itRecord);
                        } else {
                            // No stored user id, so the login screen is shown instead of the
                            // recorder.
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return userList != null ? userList.size() : 0;
    }


    /**
     * Holder for another user's row. Its fields are filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userImage)
        CircleImageView userImage;

        @BindView(R.id.userName)
        TextView userName;

        @BindView(R.id.user_ll)
        LinearLayout userLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the signed-in user's own row. Only the avatar and the container's click listener
     * are set in onBindViewHolder.
     */
    public class SelfViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userImgIv)
        CircleImageView userImgIv;

        @BindView(R.id.userNameTv)
        TextView userNameTv;

        @BindView(R.id.userLL)
        LinearLayout userLL;

        public SelfViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
