/*
 * Lists recommended users with an avatar, nickname, a description built from the nickname, and a
 * follow button. A tap on the button reads the stored user token again. With a token, it sends a
 * follow toggle through HttpUtils and updates the button from the reply message; without one, it
 * opens LoginActivity. Selected means the not-followed look; unselected means followed.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.activity.LoginActivity;
import com.game.wanq.player.newwork.bean.UserRecommendBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;

public class RecommendAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<UserRecommendBean> userBeans;
    /**
     * Read in the constructor and read again on every tap, so a login made after the list was
     * built is picked up on the next tap.
     */
    private String token;
    private PreferenceHelper preferenceHelper;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder)holder,position);
    }

    public RecommendAdapter(Context context,List<UserRecommendBean> userBeans) {
        this.context = context;
        this.userBeans = userBeans;
        preferenceHelper = PreferenceHelper.getInstance(context);
        // The empty default stands for no login; the click handler treats an empty token as logged
        // out.
        token = preferenceHelper.getEncodedString(preferenceHelper.userId,"");
    }

    @Override
    public int getItemCount() {
        return userBeans != null ? userBeans.size() : 0;
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(@NonNull final ViewHolder holder, int position) {
       final UserRecommendBean userBean = userBeans.get(position);
       if(userBean != null) {
           Glide.with(context).load(userBean.getUicon()).into(holder.userImage);
           holder.userNickName.setText(userBean.getUnickname());
           // The nickname fills the %s slot; a null nickname is formatted as the text null.
           holder.userDescription.setText(String.format("关注 %s 的你可能也想看",userBean.getUnickname()));
           // The label and selected state are reset on every bind, matching the button shown after
           // an unfollow. A toggled state is not kept when the holder is rebound.
           holder.followBtn.setText("加好友");
           holder.followBtn.setSelected(true);
           holder.followBtn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  token = preferenceHelper.getEncodedString(preferenceHelper.userId,"");
                  if(!TextUtils.isEmpty(token)) {
                      // userBean.getUid() names the user being followed, and the token identifies
                      // the caller.
                      toggleFollow(holder.followBtn,token, userBean.getUid());
                  }else{
                      context.startActivity(new Intent(context,LoginActivity.class));
                  }
               }
           });
       }
    }

    private void toggleFollow( final Button followButton,final String token, final String userId) {
        // The request is created inside a task given to HttpUtils.excuteTask and then enqueued;
        // the ICallback below handles the reply.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().setUserFollow(userId,token).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String msg, Object data) {
                        // The data payload is cast to String; any other payload type throws
                        // ClassCastException here.
                        handleSuccess(code,msg,(String)data);
                    }

                    protected void handleSuccess(int code, String msg, String data) {
                        // Only code 0 with a non-empty message changes the button; any other
                        // reply, like onFail, leaves it unchanged.
                        if(code == 0) {
                            if(!StringUtil.isEmpty(msg)) {
                                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                                // The reply text decides the new state. A message containing 取消
                                // (cancel) means the follow was removed, so the button gets the
                                // add label back and turns selected. Any other message marks the
                                // user added and unselected.
                                if(msg.contains("取消")) {
                                    followButton.setText("加好友");
                                    followButton.setSelected(true);
                                }else{
                                    followButton.setText("已添加");
                                    followButton.setSelected(false);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {
                    }
                });
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.userImage)
        CircleImageView userImage;
        @BindView(R.id.userNickName)
        TextView userNickName;
        @BindView(R.id.userDescription)
        TextView userDescription;
        @BindView(R.id.followBtn)
        Button followBtn;
        @BindView(R.id.closeImg)
        ImageView closeImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
