/*
 * Shows a ranked list of teams in a RecyclerView, one row per RankingTeamBean, in list order.
 * RecyclerView's create and bind callbacks hand off to inflateViewHolder and bindItem, and the
 * ViewHolder fills its view fields through ButterKnife when constructed. The rank shown in each
 * row comes from the row position rather than from any field of the bean, so the displayed ranking
 * is exactly the order of the list.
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
import com.game.wanq.player.newwork.bean.RankingTeamBean;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class IndexMatchListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list is kept by reference, so later changes to it appear only after the adapter
     * is notified.
     */
    private List<RankingTeamBean> rankingTeams;

    public IndexMatchListAdapter(Context context, List<RankingTeamBean> rankingTeams) {
        this.context = context;
        this.rankingTeams = rankingTeams;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return  rankingTeams != null ? rankingTeams.size() : 0;
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the parent supply layout params while
        // RecyclerView adds the row itself.
        View contentView = LayoutInflater.from(context).inflate(R.layout.index_match_list_adapter_item,parent,false);
        return new ViewHolder(contentView);
    }

    public void bindItem(@NonNull ViewHolder viewHolder, int i) {
        RankingTeamBean rankingTeamBean = rankingTeams.get(i);
        // A null entry skips binding entirely and leaves the reused holder showing what it was
        // last bound to.
        if(rankingTeamBean != null) {
            // Positions 0, 1 and 2 each get their own background image. Every later row clears the
            // background with 0; without that, a reused holder would keep a top-three image from
            // an earlier position.
            if(i == 0) {
                viewHolder.orderLL.setBackgroundResource(R.mipmap.icon_electric_first);
            } else if(i == 1) {
                viewHolder.orderLL.setBackgroundResource(R.mipmap.icon_electric_seccond);
            } else if(i == 2) {
                viewHolder.orderLL.setBackgroundResource(R.mipmap.icon_electric_third);
            } else {
                viewHolder.orderLL.setBackgroundResource(0);
            }

            // Rank is position plus one, so position 0 shows "1".
            viewHolder.userRankingTv.setText(String.format("%s",i + 1));
            Glide.with(context).load(rankingTeamBean.getTeamIcon()).into(viewHolder.userImageIv);
            viewHolder.userNameTv.setText(rankingTeamBean.getTeamName());
            // %s formatting turns each value into text; an object value of null is shown as
            // "null".
            viewHolder.scoreTv.setText(String.format("%s",rankingTeamBean.getScore()));
            viewHolder.createValueTv.setText(String.format("%s",rankingTeamBean.getTeamLevel()));
            viewHolder.latelyTv.setText(String.format("%s", rankingTeamBean.getNowMatchNumber()));
            viewHolder.lately2Tv.setText(String.format("%s",rankingTeamBean.getNowMatchTipsNumber()));
            // The total count is followed by a fixed suffix taken from the literal.
            viewHolder.sceneTv.setText(String.format("%s场次",rankingTeamBean.getAllNumber()));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces this adapter's ViewHolder.
        bindItem((ViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userRankingTv)
        TextView userRankingTv;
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
        @BindView(R.id.scoreTv)
        TextView scoreTv;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. The Unbinder that bind returns is not
            // kept.
            ButterKnife.bind(this,itemView);
        }
    }
}
