/*
 * Shows a ranking list in which each row's position sets both its rank number and its background.
 * onBindViewHolder takes the RankingMatch at the row's position and writes the player's avatar and
 * nickname, the match count, two recent-match figures and the score. The list is held by reference
 * and read on every bind and count, so changes to it need an adapter notification.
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
import com.game.wanq.player.newwork.bean.RankingMatch;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ElectricListValueAdpter extends RecyclerView.Adapter<ElectricListValueAdpter.ViewHolder> {

    private Context context;
    private List<RankingMatch> rankingList;

    public ElectricListValueAdpter(Context context, List<RankingMatch> rankingList) {
        this.context = context;
        this.rankingList = rankingList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.electric_list_value_adapter, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder vh, int i) {
        RankingMatch rankingMatch = rankingList.get(i);
        if (rankingMatch != null) {
            UserInfoBean userInfoBean = rankingMatch.getUser();
            // Avatar and nickname are set only when a user is present. Otherwise both are cleared
            // so a recycled row does not show the previous user's values.
            if (userInfoBean != null) {
                Glide.with(context).load(userInfoBean.getIcon()).into(vh.userImageIv);
                vh.userNameTv.setText(userInfoBean.getNickName());
            } else {
                // Loading a null model through Glide replaces any avatar left in the reused view
                // by an earlier row.
                Glide.with(context).load((String) null).into(vh.userImageIv);
                vh.userNameTv.setText("");
            }
            // %s turns a null count into the text null; for example, 12 gives "12场次".
            vh.sceneTv.setText(String.format("%s场次", rankingMatch.getAllNumber()));
            vh.latelyTv.setText(String.format("%s", rankingMatch.getNowMatchNumber()));
            vh.lately2Tv.setText(String.format("%s", rankingMatch.getNowMatchTipsNumber()));
            vh.createValueTv.setText(String.format("%s", rankingMatch.getScore()));

            // The rank comes from position alone, so the order of rankingList is the ranking.
            // Positions 0 to 2 get the first, second and third backgrounds, and later rows reuse
            // the third.
            if (i == 0) {
                vh.orderLL.setBackgroundResource(R.mipmap.icon_1electric_first);
            } else if (i == 1) {
                vh.orderLL.setBackgroundResource(R.mipmap.icon_2electric_seccond);
            } else if (i == 2) {
                vh.orderLL.setBackgroundResource(R.mipmap.icon_3electric_third);
            } else {
                vh.orderLL.setBackgroundResource(R.mipmap.icon_3electric_third);
            }

            // For example, position 0 shows 1 and position 9 shows 10.
            vh.userRankingTv.setText(String.format("%s", i + 1));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data is loaded.
        return rankingList != null ? rankingList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.orderLL)
        LinearLayout orderLL;
        @BindView(R.id.sceneTv)
        TextView sceneTv;
        @BindView(R.id.userImageIv)
        CircleImageView userImageIv;
        @BindView(R.id.userNameTv)
        TextView userNameTv;
        @BindView(R.id.createValueTv)
        TextView createValueTv;
        @BindView(R.id.latelyTv)
        TextView latelyTv;
        @BindView(R.id.lately2Tv)
        TextView lately2Tv;
        @BindView(R.id.userRankingTv)
        TextView userRankingTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields above through the matching ViewBinding class and throws if
            // electric_list_value_adapter lacks any of these ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
