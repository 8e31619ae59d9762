/*
 * Shows the avatars of a list of users as a row of circles, with no text and no click handling.
 * The list is kept by reference, so the item count and contents follow whatever list object was
 * passed in.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.UserRelBean;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

public class ContainerSelectUserAdapter extends RecyclerView.Adapter<ContainerSelectUserAdapter.ViewHolder> {
    private Context context;
    private List<UserRelBean> users;

    public ContainerSelectUserAdapter(Context context, List<UserRelBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes users directly, since this adapter has no filtering.
        UserRelBean userRel = users.get(position);
        if (userRel != null) {
            // No placeholder is set here, and dontAnimate drops Glide's crossfade when the image
            // arrives.
            DrawableRequestBuilder builderImg = Glide.with(context).load(userRel.getFollowUidIcon());
            builderImg.dontAnimate();
            builderImg.into(holder.userImg);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no items instead of failing.
        return users != null ? users.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.container_select_user_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userImg;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills userImg from the row, so the layout must contain that id.
            ButterKnife.bind(this, itemView);
        }
    }
}
