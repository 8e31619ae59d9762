/*
 * Lists users in a RecyclerView, one row per UserInfoBean, showing each user's avatar and
 * nickname. Tapping a row opens OtherCentersActivity for that user and passes the bean's pid under
 * the "uid" extra. onCreateViewHolder creates the rows and onBindViewHolder fills them; the
 * ViewHolder binds its views through ButterKnife when it is constructed.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.activity.OtherCentersActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.utils.ImageOptions;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

public class FindUserOfPhoneIdAdapter extends RecyclerView.Adapter<FindUserOfPhoneIdAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<UserInfoBean> infoBeans;

    public FindUserOfPhoneIdAdapter(Context context, List<UserInfoBean> infoBeans) {
        this.context = context;
        this.infoBeans = infoBeans;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.find_user_of_phone_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry returns early, so that row gets no fresh content and no click listener.
        final UserInfoBean bean = infoBeans.get(position);
        if (bean == null) {
            return;
        }

        // The default avatar serves as both placeholder and error image, so a missing or failed
        // icon still shows it.
        DrawableRequestBuilder request = Glide.with(context).load(bean.getIcon());
        request.placeholder(ImageOptions.getDefault());
        request.error(ImageOptions.getDefault());
        request.dontAnimate();
        request.into(holder.userImg);

        holder.userNameTv.setText(bean.getNickName());

        // The bean is captured on each bind, so the started activity gets the pid of the user the
        // row was most recently bound to.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, OtherCentersActivity.class);
            intent.putExtra("uid", bean.getPid());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null.
        return infoBeans != null ? infoBeans.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userImg;
        TextView timeTv;
        ImageButton cameraImg;
        LinearLayout tipLL;
        TextView userNameTv;
        TextView messageTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
