/*
 * Lists teams that can be joined, each row showing an icon, the team name, a game name, a member
 * count, a match count, the experience score and five progress bars scaled from that score. The
 * adapter keeps two lists: allTeams is the full set given at construction and teams is what is
 * currently shown. TeamFilter builds a subset of allTeams by exact club match on a worker thread,
 * and publishResults swaps that subset into teams and refreshes. The join button passes the team's
 * pid and leader to a listener set through setOnclickListener; with no listener set, taps do
 * nothing.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.bean.TeamCountBean;
import com.game.wanq.player.newwork.bean.TeamMemberBean;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewAddTeamAdapter extends RecyclerView.Adapter<NewAddTeamAdapter.TeamViewHolder> implements Filterable {

    private Context context;
    private List<TeamBean> teams;
    private List<TeamBean> allTeams;
    private LayoutInflater inflater;
    private TeamFilter filter;
    private OnAddTeamClickListener addTeamListener;

    public NewAddTeamAdapter(Context context, List<TeamBean> teams) {
        this.context = context;
        this.teams = teams;
        // Both fields start as the same list. The filter always reads allTeams while
        // publishResults replaces only teams, so an empty constraint brings back the full list.
        this.allTeams = teams;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return teams != null ? teams.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused, so every call returns the same filter instance.
        if (filter == null) {
            filter = new TeamFilter();
        }
        return filter;
    }

    public void setOnclickListener(OnAddTeamClickListener addTeamListener) {
        this.addTeamListener = addTeamListener;
    }

    @NonNull
    @Override
    public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.search_team_adapter_item, viewGroup, false);
        TeamViewHolder viewHolder = new TeamViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TeamViewHolder teamViewHolder, int i) {
        final TeamBean teamBean = teams.get(i);

        // With no icon URL the plain ImageView shows; otherwise the circular view shows and Glide
        // loads the URL into it, using the smile drawable as placeholder.
        if (StringUtil.isEmpty(teamBean.getTeamIcon())) {
            teamViewHolder.teamIcon.setVisibility(View.VISIBLE);
            teamViewHolder.teamIcon2.setVisibility(View.GONE);

        } else {
            teamViewHolder.teamIcon.setVisibility(View.GONE);
            teamViewHolder.teamIcon2.setVisibility(View.VISIBLE);

            DrawableRequestBuilder imageRequest = Glide.with(context).load(teamBean.getTeamIcon());
            imageRequest.placeholder(R.drawable.icon_add_team_smile);
            imageRequest.dontAnimate();
            imageRequest.into(teamViewHolder.teamIcon2);
        }

        teamViewHolder.teamNameTv.setText(teamBean.getTeamName());
        teamViewHolder.gameNameTv.setText(String.format("擅长游戏：%s", teamBean.getMatchGameName()));
        teamViewHolder.scoreTv.setText(String.format("%s", teamBean.getTeamExp()));

        // 计算人数
        int count = 0;
        String teamMember = teamBean.getTeamMember();
        if (!StringUtil.isEmpty(teamMember)) {
            // teamMember holds a JSON array of members and only its length is used; the TypeToken
            // keeps the List element type that erasure would otherwise lose.
            Type type = new TypeToken<List<TeamMemberBean>>() {}.getType();
            Gson gson = new GsonBuilder().create();
            List<TeamMemberBean> list = gson.fromJson(teamMember, type);
            count = list.size();
        }
        teamViewHolder.teamNumberTv.setText(String.format("战队成员：%s人", count));

        // 计算赛事数量
        int matchCount = 0;
        TeamCountBean teamCountBean = teamBean.getTeamCount();
        if (teamCountBean != null) {
            // Matches joined is the sum of the already and begin counts, e.g. 2 and 1 show 3; a
            // missing count object shows 0.
            matchCount = teamCountBean.getAlreadyNum() + teamCountBean.getBeginNum();
        }
        teamViewHolder.joinTv.setText(String.format("参加赛事：%s次", matchCount));

        int teamExp = teamBean.getTeamExp();

        // The bars step down in fixed ratios of the score: for teamExp 100 they read 100, 80, 62,
        // 45 and 25, and the casts drop fractions, e.g. 0.45 * 7 = 3.15 becomes 3.
        teamViewHolder.progressBar1.setProgress(teamExp);
        teamViewHolder.progressBar2.setProgress((int) (0.8 * teamExp));
        teamViewHolder.progressBar3.setProgress((int) (0.62 * teamExp));
        teamViewHolder.progressBar4.setProgress((int) (0.45 * teamExp));
        teamViewHolder.progressBar5.setProgress((int) (teamExp * 0.25));

        // The listener field is read at click time, so a listener set after binding still receives
        // the click.
        teamViewHolder.addTeamBtn.setOnClickListener(view -> {
            if (addTeamListener != null) {
                addTeamListener.onAddTeamClick(teamViewHolder.addTeamBtn, teamBean.getPid(), teamBean.getTeamLeader());
            }
        });
    }

    /**
     * Receives the tapped button together with the team's pid and leader values.
     */
    public interface OnAddTeamClickListener {
        void onAddTeamClick(Button btn, String pid, String teamLeader);
    }

    private class TeamFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            List<TeamBean> mTeams;

            // A null or empty constraint returns allTeams itself, not a copy.
            if (TextUtils.isEmpty(constraint)) {
                mTeams = allTeams;
            } else {
                mTeams = new ArrayList<>();
                for (TeamBean team : allTeams) {
                    if (!StringUtil.isEmpty(team.getTeamClub())) {
                        // Matching is an exact, case-sensitive comparison with teamClub; teams
                        // with an empty club never match a non-empty constraint.
                        if (team.getTeamClub().equals(constraint.toString())) {
                            mTeams.add(team);
                        }
                    }

                }
            }
            results.values = mTeams;
            results.count = mTeams.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the UI thread; replacing teams and then notifying keeps getItemCount and
            // onBindViewHolder reading the same list.
            teams = (List<TeamBean>) results.values;
            notifyDataSetChanged();
        }
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {

        ImageView teamIcon;
        CircleImageView teamIcon2;
        TextView teamNameTv;
        TextView gameNameTv;
        TextView teamNumberTv;
        TextView joinTv;
        Button addTeamBtn;

        LinearLayout nameLL;
        TextView scoreTv;
        LinearLayout scoreLL;
        ProgressBar progressBar1;
        ProgressBar progressBar2;
        ProgressBar progressBar3;
        ProgressBar progressBar4;
        ProgressBar progressBar5;

        public TeamViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
