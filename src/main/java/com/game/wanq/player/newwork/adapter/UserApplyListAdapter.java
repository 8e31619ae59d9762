/*
 * Shows a RecyclerView list of friend and team requests, one row per TUserFriend. Each row shows
 * the nickname, the avatar loaded with Glide, the request time, and a team line whose icon and
 * text depend on getFriendIm. Taps on confirm and delete go to an optional OnBtnClickListener with
 * the item, its bound position and which button was pressed. A tap on the avatar opens
 * OtherCentersActivity for that user. The list is held by reference, so changes the caller makes
 * to it are seen by getItemCount and onBindViewHolder.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.activity.OtherCentersActivity;
import com.game.wanq.player.newwork.bean.TUserFriend;
import com.game.wanq.player.newwork.utils.DateUtil;
import com.game.wanq.player.newwork.utils.TimeFormatter;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

public class UserApplyListAdapter extends RecyclerView.Adapter<UserApplyListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount returns 0; null elements are skipped when a row is
     * bound.
     */
    private List<TUserFriend> friends;
    /**
     * May stay null, and button taps are then ignored; it is read at click time, so setting it
     * later also affects rows already bound.
     */
    private OnBtnClickListener btnClickListener;

    public interface OnBtnClickListener {
        /**
         * @param position 当前项索引
         * @param isDel 是否是删除按钮触发，否为确认按钮触发
         */
        void onBtnClick(TUserFriend userFriend, int position, boolean isDel);
    }

    public void setOnBtnClickListener(OnBtnClickListener btnClickListener){
        this.btnClickListener = btnClickListener;
    }

    public UserApplyListAdapter(Context context, List<TUserFriend> friends) {
        this.context = context;
        this.friends = friends;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so the item's layout params resolve, but the view is not attached,
        // because RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.user_apply_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // These selected states are set on every bind, before the null check, so a row for a null
        // item still gets them.
        holder.confirmBtn.setSelected(true);
        holder.deleteBtn.setSelected(false);
       final TUserFriend userFriend = friends.get(position);
        // For a null item nothing below runs, so a recycled row keeps its previous text, images
        // and listeners.
        if (userFriend != null){
            holder.userNameTv.setText(String.format("%s", userFriend.getFriendNickName()));
            //等于1表示建立战队
            Integer friendIm = userFriend.getFriendIm();

            // The team line shows only when team is non-empty and friendIm is non-null. A value of
            // 0 gives the join icon and text, and 1 gives the create icon, e.g. team "A" shows
            // "建立A战队". Any other value makes both views visible but leaves whatever image and text
            // the recycled row last had.
            if (!StringUtil.isEmpty(userFriend.getTeam())){
                if (friendIm != null) {
                    holder.userTeamTv.setVisibility(View.VISIBLE);
                    holder.userTeamImg.setVisibility(View.VISIBLE);
                    if (friendIm==0){
                        holder.userTeamImg.setImageResource(R.drawable.icon_message_add_team);
                        holder.userTeamTv.setText(String.format("加入%s战队", userFriend.getTeam()));
                    }else if (friendIm==1){
                        holder.userTeamImg.setImageResource(R.drawable.icon_message_create_team);
                        holder.userTeamTv.setText(String.format("建立%s战队", userFriend.getTeam()));
                    }
                }else {
                    holder.userTeamImg.setVisibility(View.GONE);
                    holder.userTeamTv.setVisibility(View.GONE);
                }
            }else {
                holder.userTeamImg.setVisibility(View.GONE);
                holder.userTeamTv.setVisibility(View.GONE);
            }
            // The apply time is parsed with the pattern yyyy-MM-dd HH:mm:ss into epoch
            // milliseconds, then turned into display text by TimeFormatter.
            String timeStr = TimeFormatter.formatTime(DateUtil.toTimeMillis(userFriend.getApplyTime(), "yyyy-MM-dd HH:mm:ss"));
            holder.userRequestTimeTv.setText(String.format("%s", timeStr));
            DrawableRequestBuilder requestBuilder = Glide.with(context)
                    .load(userFriend.getFriendIcon());
            // Turns off Glide's load animation for this request before it is sent into the avatar
            // view.
            requestBuilder.dontAnimate();
            requestBuilder.into(holder.userImageView);
            // Both button listeners capture the item and the position as they were at bind time,
            // not as the holder's current adapter position.
            holder.confirmBtn.setOnClickListener(v -> {
                if (btnClickListener != null)
                    btnClickListener.onBtnClick(userFriend, position, false);
            });
            holder.deleteBtn.setOnClickListener(v -> {
                if (btnClickListener != null)
                    btnClickListener.onBtnClick(userFriend, position, true);
            });

            holder.userImageView.setOnClickListener(v -> {
                Intent intent = new Intent(context, OtherCentersActivity.class);
                // The profile screen receives the user id under the extra key "uid".
                intent.putExtra("uid",userFriend.getUserId());
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return friends != null ? friends.size() : 0;
    }

    /**
     * The view fields are package-private so the ButterKnife binding class in this package can
     * assign and clear them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        CircleImageView userImageView;

        AppCompatTextView userNameTv;

        AppCompatImageView userAuthenticationImg;

        AppCompatImageView userTeamImg;

        AppCompatTextView userRequestTimeTv;

        AppCompatTextView userTeamTv;

        AppCompatButton confirmBtn;

        AppCompatButton deleteBtn;

        public ViewHolder(View view) {
            super(view);
            // Fills all eight fields from the item view; a missing id fails here, when the holder
            // is created.
            ButterKnife.bind(this, view);
        }
    }
}
