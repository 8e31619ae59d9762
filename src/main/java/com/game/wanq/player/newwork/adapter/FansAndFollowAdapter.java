/*
 * Shows a list of user follow relations in a RecyclerView, one row per UserRelBean, and forwards
 * taps on a row's follow button or more icon to a single OperationClickListener.
 * onCreateViewHolder inflates the row, and its ViewHolder binds the views through ButterKnife.
 * onBindViewHolder then fills the avatar, name, team line and follow button from the bean at that
 * position. The listener is read when a tap happens, not when the row is bound, so setting it
 * after the list is shown still takes effect.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.utils.ImageOptions;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 用户 粉丝和关注 RecyclerView Adapter
 */
public class FansAndFollowAdapter extends RecyclerView.Adapter<FansAndFollowAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference, so the caller changes what is shown by changing this list and notifying
     * the adapter; a null list shows no rows.
     */
    private List<UserRelBean> relBeans;
    private OperationClickListener operationListener;

    public FansAndFollowAdapter(Context context, List<UserRelBean> relBeans) {
        this.context = context;
        this.relBeans = relBeans;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fans_follow_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry leaves the holder's views as they were last bound and wires no click
        // listeners.
        final UserRelBean bean = relBeans.get(position);
        if (bean == null) {
            return;
        }

        // The avatar loads through Glide into the round image view, with the default image as
        // placeholder and no fade.
        DrawableRequestBuilder request = Glide.with(context).load(bean.getFollowUidIcon());
        request.placeholder(ImageOptions.getDefault());
        request.dontAnimate();
        request.into(holder.userImg);

        holder.userNameTv.setText(bean.getFollowUidName());

        Integer im = bean.getIm();
        // The team line needs a team name that StringUtil.isEmpty does not report as empty, and a
        // non-null im: 0 shows the join-team icon and text, 1 the create-team icon and text. For
        // example, team "A" with im 1 reads 建立A战队. An empty team or a null im hides both views.
        if (StringUtil.isEmpty(bean.getTeam())) {
            holder.userTeamImg.setVisibility(View.GONE);
            holder.messageTv.setVisibility(View.GONE);
        } else {
            if (im != null) {
                holder.messageTv.setVisibility(View.VISIBLE);
                holder.userTeamImg.setVisibility(View.VISIBLE);
                if (im == 0) {
                    holder.userTeamImg.setImageResource(R.drawable.icon_message_add_team);
                    holder.messageTv.setText(String.format("加入%s战队", bean.getTeam()));
                } else if (im == 1) {
                    holder.userTeamImg.setImageResource(R.drawable.icon_message_create_team);
                    holder.messageTv.setText(String.format("建立%s战队", bean.getTeam()));
                }
            } else {
                holder.userTeamImg.setVisibility(View.GONE);
                holder.messageTv.setVisibility(View.GONE);
            }
        }

        // showType 1 shows the more icon and its label and lets around pick the button style: 1
        // draws the bordered 已关注 style in black, any other value the blue 关注 style in white. Every
        // other showType hides the more views and always uses the 已关注 style.
        if (bean.getShowType() == 1) {
            holder.moreImg.setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.moreImgText).setVisibility(View.VISIBLE);
            if (bean.getAround() == 1) {
                holder.followBtn.setTextColor(Color.BLACK);
                holder.followBtn.setText("已关注");
                holder.followBtn.setBackgroundResource(R.drawable.send_message_border);
            } else {
                holder.followBtn.setTextColor(Color.WHITE);
                holder.followBtn.setText("关注");
                holder.followBtn.setBackgroundResource(R.drawable.ease_btn_blue_normal_shape);
            }
        } else {
            holder.moreImg.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.moreImgText).setVisibility(View.GONE);
            holder.followBtn.setTextColor(Color.BLACK);
            holder.followBtn.setText("已关注");
            holder.followBtn.setBackgroundResource(R.drawable.send_message_border);
        }

        // The bean and button are captured on each bind, so a recycled holder reports the bean it
        // was most recently bound to, passed together with that row's follow button.
        holder.followBtn.setOnClickListener(v -> {
            if (operationListener != null){
                operationListener.onFollowClick(bean, holder.followBtn);
            }
        });
        holder.moreImg.setOnClickListener(v -> {
            if (operationListener != null){
                operationListener.onMoreClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return relBeans != null ? relBeans.size() : 0;
    }

    /**
     * 设置点击监听器
     */
    public void setOnOperationClickListener(OperationClickListener listener){
        this.operationListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userImg;
        AppCompatButton followBtn;
        AppCompatImageView moreImg;
        AppCompatTextView userNameTv;
        AppCompatImageView userAuthenticationImg;
        AppCompatImageView userTeamImg;
        AppCompatTextView messageTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's bean; onFollowClick also receives the row's follow button.
     */
    public interface OperationClickListener{
        void onFollowClick(UserRelBean rel, AppCompatButton button);
        void onMoreClick(UserRelBean rel);
    }
}
