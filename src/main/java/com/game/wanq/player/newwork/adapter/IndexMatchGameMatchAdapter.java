/*
 * Lists a user's matches under a header row that shows how many matches there are. getItemViewType
 * marks position 0 as the header and every other position as a match row. onCreateViewHolder
 * inflates the matching layout for each type. onBindViewHolder fills the header with the list
 * size, and fills each match row from matches at position minus one. A match row shows the icon,
 * the win or loss result with the matching team's score and KDA, the location, and the end time as
 * relative text.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.MatchBean;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class IndexMatchGameMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MatchBean> matches;
    private LayoutInflater inflater;
    /**
     * Shared helper from AppUtils.getInstance, used here only to turn each match's end time into
     * relative text.
     */
    private AppUtils timeFormatter;

    public IndexMatchGameMatchAdapter(Context context, List<MatchBean> matches) {
        this.context = context;
        this.matches = matches;
        this.inflater = LayoutInflater.from(context);
        this.timeFormatter = AppUtils.getInstance(context);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so 3 matches give 4 rows. A null list gives 0 rows, so not
        // even the header appears.
        return matches != null ? matches.size() + 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 comes from getItemViewType for position 0 only. Every other type becomes a
        // match row.
        if (viewType == 1) {
            View headerView = inflater.inflate(R.layout.index_match_game_match_header_adapter_item, parent, false);
            return new HeaderViewHolder(headerView);
        }else {
            View view = inflater.inflate(R.layout.index_match_game_match_adapter_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // The header shows the list size, not getItemCount, so 3 matches display 3 rather than
            // 4.
            viewHolder.gameCnumText.setText(String.format("%s", matches.size()));
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Subtracting one skips the header, so adapter position 1 reads matches[0].
            final MatchBean match = matches.get(position - 1);
            if (match != null) {
                Glide.with(context).load(match.getMatchGameIcon()).into(viewHolder.gameIcon);
                // A match counts as won when the user's team pid equals the winning team's pid.
                // The row then shows the winning team's score and KDA, and otherwise the losing
                // team's.
                if (match.getUserSignTeamPid().equals(match.getWinTeamPid())) {
                    viewHolder.matchPF.setText(String.valueOf(match.getWinTeamScore()));
                    viewHolder.matchKDA.setText(match.getWinTeamKda());
                    viewHolder.matchJg.setText("胜");
                    // Puts back the layout's original colours saved in the holder, since a
                    // recycled row may still carry the loss colour.
                    viewHolder.matchJg.setTextColor(viewHolder.matchJgDefaultColors);
                } else {
                    viewHolder.matchPF.setText(String.valueOf(match.getLoseTeamScore()));
                    viewHolder.matchKDA.setText(match.getLoseTeamKda());
                    viewHolder.matchJg.setText("负");
                    // Loss rows use the crimson colour resource.
                    viewHolder.matchJg.setTextColor(context.getResources().getColor(R.color.crimson));
                }
                viewHolder.matchName.setText(match.getLocation());
                viewHolder.matchTitme.setText(timeFormatter.formatTimeAgo(match.getOverTime()));
            }
        }
    }

    /**
     * Position 0 is the header (type 1), and every later position is a match row (type 2).
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gameCnumText)
        TextView gameCnumText;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gameIcon)
        CircleImageView gameIcon;

        @BindView(R.id.matchJg)
        TextView matchJg;

        @BindView(R.id.matchName)
        TextView matchName;

        @BindView(R.id.matchTitme)
        TextView matchTitme;

        @BindView(R.id.matchPF)
        TextView matchPF;

        @BindView(R.id.matchKDA)
        TextView matchKDA;

        /**
         * Read once, right after binding and before any bind changes the colour, so win rows can
         * return to the layout's default.
         */
        private ColorStateList matchJgDefaultColors;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            matchJgDefaultColors = matchJg.getTextColors();
        }
    }
}
