/*
 * Lists a user's matches, each row showing the game icon, a win or loss mark, the match level, a
 * relative end time, and the score and KDA of the user's team. Rows are inflated once, with their
 * views and the result view's default text colors held in a holder on the tag. Each bind picks the
 * winning or losing team's figures by comparing the user's team id with the winner's id.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.MatchBean;
import com.game.wanq.player.newwork.utils.RandomIconPicker;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MatchAdapter extends BaseAdapter {
    private Context context;
    private List<MatchBean> matches;
    private LayoutInflater inflater;
    private AppUtils helper;


    public MatchAdapter(Context context, List<MatchBean> users) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.matches = users;
        helper = AppUtils.getInstance(this.context);
    }

    @Override
    public int getCount() {
        return matches != null ? matches.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Lookups run only for a new row; a recycled row reuses the holder from its tag.
            convertView = inflater.inflate(R.layout.game_tmatch_items_layout, parent, false);
            holder = new ViewHolder();
            holder.icon = (CircleImageView) convertView.findViewById(R.id.gameIcon);
            holder.result = (TextView) convertView.findViewById(R.id.matchJg);
            // The layout's own text colors are saved once at inflation, so a row reused after
            // showing a loss in crimson can be reset for a win.
            holder.resultColors = holder.result.getTextColors();
            holder.level = (TextView) convertView.findViewById(R.id.matchName);
            holder.overTime = (TextView) convertView.findViewById(R.id.matchTitme);
            holder.score = (TextView) convertView.findViewById(R.id.matchPF);
            holder.kda = (TextView) convertView.findViewById(R.id.matchKDA);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MatchBean bean = matches.get(position);
        Glide
                .with(context)
                .load(bean.getMatchGameIcon())
                .placeholder(RandomIconPicker.randomIconRes())
                .error(RandomIconPicker.randomIconRes())
                .dontAnimate().into(holder.icon);

        // The user's team id must be non-null for equals(). When it matches the winner's id the
        // row shows the winning team's score and KDA; otherwise it shows the losing team's.
        if (bean.getUserSignTeamPid().equals(bean.getWinTeamPid())) {
            holder.score.setText(String.valueOf(bean.getWinTeamScore()));
            holder.kda.setText(bean.getWinTeamKda());
            holder.result.setText("胜");
            holder.result.setTextColor(holder.resultColors);
        } else {
            holder.score.setText(String.valueOf(bean.getLoseTeamScore()));
            holder.kda.setText(bean.getLoseTeamKda());
            holder.result.setText("负");
            // Context.getColor(int) exists only from API 23, which the method's @RequiresApi(M)
            // annotation notes.
            holder.result.setTextColor(context.getColor(R.color.crimson));

        }
        holder.level.setText(bean.getMatchLevel());
        // The helper turns the end time into relative text.
        holder.overTime.setText(helper.formatTimeAgo(bean.getOverTime()));

        return convertView;
    }

    private class ViewHolder {
        private CircleImageView icon;
        private TextView result;
        private ColorStateList resultColors;
        private TextView level;
        private TextView overTime;
        private TextView score;
        private TextView kda;
    }
}
