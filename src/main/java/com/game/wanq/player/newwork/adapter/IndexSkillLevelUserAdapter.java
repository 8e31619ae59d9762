/*
 * Shows team members as ranked avatar cells, where an entry with an empty pid is drawn as an
 * invitation card instead. Member rows load the icon with Glide, show the 1-based position as a
 * rank, and open another user's page carrying that pid. The invitation row first checks login,
 * then compares this adapter's teamId with the team id stored in preferences and opens a web page
 * only when they match. The user list is read by position at bind time and null counts as empty.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.activity.OtherCentersActivity;
import com.game.wanq.player.newwork.activity.SharedWebActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.utils.ImageOptions;
import com.game.wanq.player.newwork.utils.LoginUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

public class IndexSkillLevelUserAdapter extends RecyclerView.Adapter<IndexSkillLevelUserAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<UserInfoBean> users;
    private String teamId;

    public IndexSkillLevelUserAdapter(Context context, List<UserInfoBean> users, String teamId) {
        this.context = context;
        this.users = users;
        this.teamId = teamId;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserInfoBean user = users.get(position);
        if (user != null) {
            // Every visibility is set in both branches because a recycled row may switch between
            // the invitation kind and the member kind.
            if (StringUtil.isEmpty(user.getPid())) {
                holder.invitationCard.setVisibility(View.VISIBLE);
                holder.userImage.setVisibility(View.GONE);
                holder.orderTv.setVisibility(View.GONE);
                holder.itemView.setOnClickListener((view) -> {
                    // When LoginUtils.needLogin reports true the tap stops here and nothing opens.
                    if (LoginUtils.needLogin(context)) {
                        return;
                    }

                    PrefsHelper userPrefs  = PrefsHelper.getInstance(context);
                    // Both values default to an empty string when unset; uId and teamId are
                    // appended to the web page address as query values.
                    String uId = userPrefs.getString(userPrefs.userIdKey, "");
                    String nTeamId = userPrefs.getString(userPrefs.teamPidKey, "");

                    // Any mismatch, including an unset stored team id, makes the tap do nothing.
                    if (!StringUtil.isEmpty(teamId) && teamId.equals(nTeamId)) {
                        // 跳转邀请人页面
                        Intent intent = new Intent(context, SharedWebActivity.class);
                        intent.putExtra("url_s","http://web.example/static/app/h5/#/pages/share/selectShare?teamId=" + teamId + "&userId=" + uId + "&type=Android");
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.invitationCard.setVisibility(View.GONE);
                holder.userImage.setVisibility(View.VISIBLE);
                holder.orderTv.setVisibility(View.VISIBLE);
                DrawableRequestBuilder requestBuilder;
                requestBuilder = Glide.with(context).load(user.getIcon());
                // The default image shows while the icon loads and also when loading fails.
                requestBuilder.placeholder(ImageOptions.getDefault());
                requestBuilder.error(ImageOptions.getDefault());
                requestBuilder.dontAnimate();
                requestBuilder.into(holder.userImage);
                // The rank is position plus one, so the first row shows 1; an invitation entry
                // placed earlier in the list still uses up a rank number.
                holder.orderTv.setText(String.format("%s", (position + 1)));
                holder.itemView.setOnClickListener((view) -> {
                    Intent intent = new Intent(context, OtherCentersActivity.class);
                    // The lambda captures the user bound here, so the opened screen gets the pid
                    // of this row at bind time.
                    intent.putExtra("uid", user.getPid());
                    context.startActivity(intent);
                });
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.index_skill_level_shared_user_adapter_item, parent,  false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userImage;
        TextView orderTv;
        CardView invitationCard;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
