/*
 * Shows one row per team, labelled with the team's 1-based number above 小组, with a row of avatars
 * and a row of nicknames built from the team's user list. bindGroup sets the label and, for a
 * non-null team, rebuilds both inner layouts from scratch. The two helpers walk the same list in
 * the same order, so the i-th avatar and the i-th name belong to the same user.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.utils.RandomIconPicker;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeamGroupUserListAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<TeamBean> teams;
    private Context context;

    public TeamGroupUserListAdapter(Context context, List<TeamBean> teams) {
        this.context = context;
        this.teams = teams;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null team list counts as zero rows.
        return teams != null ? teams.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindGroup((ViewHolder) holder, position);
    }

    @NonNull
    public ViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.team_group_user_list_adapter_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void bindGroup(@NonNull ViewHolder holder, int position) {
        // Position 2 gives the text 3, a line break, then 小组.
        holder.groupTv.setText(String.format("%s\n小组", (position + 1)));
        TeamBean teamBean = teams.get(position);
        // A null team leaves both inner layouts with the child views from the row's previous bind.
        if (teamBean != null) {
            List<UserInfoBean> users = teamBean.getUsers();
            // getUsers must return a non-null list, since both helpers call size on it.
            addUserImages(holder, users);
            addUserTexts(holder, users);
        }
    }

    private void addUserImages(ViewHolder holder, List<UserInfoBean> users) {
        // Clearing first stops a recycled row from piling its new avatars on top of those from
        // earlier binds.
        holder.userImgLL.removeAllViews();
        for (int i = 0, len = users.size(); i < len; i++) {
            UserInfoBean user = users.get(i);
            // Inflated against the parent, without attaching, so that the parent's layout
            // parameters apply; the view is then added explicitly below.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.team_group_user_img, holder.userImgLL, false);
            CircleImageView userImageIv = (CircleImageView) view.findViewById(R.id.userImageIv);
            Glide.with(context).load(user.getIcon())
                    .placeholder(RandomIconPicker.randomIconRes())
                    .dontAnimate()
                    .into(userImageIv);
            holder.userImgLL.addView(view);
        }
    }

    private void addUserTexts(ViewHolder holder, List<UserInfoBean> users) {
        // Cleared for the same reason as the avatars, so the names always match this bind's user
        // list.
        holder.userTextLL.removeAllViews();
        for (int i = 0, len = users.size(); i < len; i++) {
            UserInfoBean user = users.get(i);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.team_group_text, holder.userTextLL, false);
            TextView textLL = (TextView) view.findViewById(R.id.textLL);
            textLL.setText(user.getNickName());
            holder.userTextLL.addView(view);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.groupTv)
        TextView groupTv;

        @BindView(R.id.userImgLL)
        LinearLayout userImgLL;

        @BindView(R.id.userTextLL)
        LinearLayout userTextLL;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
