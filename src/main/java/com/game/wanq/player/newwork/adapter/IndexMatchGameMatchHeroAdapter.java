/*
 * Lists per-hero match statistics under a single header row. Position 0 is the header, and
 * position n shows heroes[n-1]. onCreateViewHolder picks the layout by view type. onBindViewHolder
 * fills only hero rows: icon through Glide, win percentage as text and as progress, games played,
 * the two MMR rank figures, and KDA score and KDA. The header holder is bound but receives no data
 * in this adapter.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.UserMatchHeroBean;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class IndexMatchGameMatchHeroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<UserMatchHeroBean> heroes;
    private LayoutInflater inflater;

    public IndexMatchGameMatchHeroAdapter(Context context, List<UserMatchHeroBean> heroes) {
        this.context = context;
        this.heroes = heroes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Counts one row for the header plus one per hero, so 5 heroes give 6 rows. A null list
        // gives 0 rows, with no header.
        return heroes != null ? heroes.size() + 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is produced only for position 0 by getItemViewType. Any other type inflates a
        // hero row.
        if (viewType == 1) {
            View headerView = inflater.inflate(R.layout.index_match_game_hero_header_adapter_item, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View view = inflater.inflate(R.layout.index_match_game_hero_adapter_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows get no data here, so their title keeps whatever the layout defines.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Subtracting one skips the header, so adapter position 1 reads heroes[0].
            UserMatchHeroBean heroBean = heroes.get(position - 1);
            if (heroBean != null) {
                Glide.with(context).load(heroBean.getHeroIcon()).into(viewHolder.herosIcon);
                // %% prints a literal percent sign, so a win percent of 57.5 shows as "57.5%".
                viewHolder.herosBfb.setText(String.format("%s%%", heroBean.getWinPercent()));
                viewHolder.herosCc.setText(String.valueOf(heroBean.getScene()));
                // The same percentage drives the progress bar, rounded to a whole number, so 57.5
                // becomes 58.
                viewHolder.herosPbar.setProgress((int) Math.round(heroBean.getWinPercent()));
                viewHolder.herosMMr.setText(String.valueOf(heroBean.getMmrRankBig()));
                viewHolder.herosPm.setText(String.valueOf(heroBean.getMmrRankSmall()));
                viewHolder.herosPF.setText(String.valueOf(heroBean.getKdaScore()));
                viewHolder.herosKDA.setText(String.valueOf(heroBean.getKda()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gameCYYXTitle)
        TextView gameCYYXTitle;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.herosIcon)
        CircleImageView herosIcon;
        @BindView(R.id.herosBfb)
        TextView herosBfb;
        @BindView(R.id.herosCc)
        TextView herosCc;
        @BindView(R.id.herosPbar)
        ProgressBar herosPbar;
        @BindView(R.id.herosMMr)
        TextView herosMMr;
        @BindView(R.id.herosPm)
        TextView herosPm;
        @BindView(R.id.herosPF)
        TextView herosPF;
        @BindView(R.id.herosKDA)
        TextView herosKDA;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
