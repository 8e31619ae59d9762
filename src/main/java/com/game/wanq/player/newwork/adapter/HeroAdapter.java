/*
 * Shows per-hero match statistics. Each row has a hero icon loaded by Glide, a win percentage, a
 * match count drawn both as text and as progress, MMR ranks and KDA figures. Rows inflate once and
 * keep their views in a holder on the tag. The icon is loaded through a callback target kept in
 * the holder, and each bind cancels the previous target before starting a new load.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.game.wanq.player.newwork.bean.TUsersMatchHero;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HeroAdapter extends BaseAdapter {
    private Context context;
    private List<TUsersMatchHero> heros;
    private LayoutInflater inflater;


    public HeroAdapter(Context context, List<TUsersMatchHero> heros) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.heros = heros;
    }

    @Override
    public int getCount() {
        return heros != null ? heros.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return heros.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.game_heros_items_layout, parent, false);
            holder = new ViewHolder();
            holder.icon = (CircleImageView) convertView.findViewById(R.id.herosIcon);
            holder.winPercent = (TextView) convertView.findViewById(R.id.herosBfb);
            holder.scene = (TextView) convertView.findViewById(R.id.herosCc);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.herosPbar);
            holder.mmrRankBig = (TextView) convertView.findViewById(R.id.herosMMr);
            holder.mmrRankSmall = (TextView) convertView.findViewById(R.id.herosPm);
            holder.kdaScore = (TextView) convertView.findViewById(R.id.herosPF);
            holder.kda = (TextView) convertView.findViewById(R.id.herosKDA);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TUsersMatchHero hero = heros.get(position);

        // The drawable reaches the view only through the callback's onResourceReady(...), not by handing the
        // view to the loader.
        if (holder.iconTarget != null) {
            // A callback target is not tied to the view, so Glide cannot cancel this row's earlier
            // load on its own. Clearing the old target stops a slow load for the item previously
            // in this row from overwriting the new icon.
            Glide.clear(holder.iconTarget);
        }
        // The target captures the final holder, so the drawable lands in this row's icon view. The
        // new target is stored before loading so the next bind can clear it.
        holder.iconTarget = new SimpleTarget<GlideDrawable>() {
                                      @Override
                                      public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                                          holder.icon.setImageDrawable((resource));
                                      }
                                  };
        Glide
                .with(context)
                .load(hero.getHeroIcon())
                .into(holder.iconTarget);
        // The %% yields a literal percent sign, so a win percentage of 55.5 reads "55.5%".
        holder.winPercent.setText(String.format("%s%%", hero.getWinPercent()));
        holder.scene.setText(String.valueOf(hero.getScene()));
        // The match count is used directly as progress. ProgressBar clamps it to the bar's range,
        // so with a maximum of 100 a count of 150 shows a full bar.
        holder.progressBar.setProgress(java.lang.Math.round(hero.getScene().intValue()));
        holder.mmrRankBig.setText(String.valueOf(hero.getMmrRankBig()));
        holder.mmrRankSmall.setText(String.valueOf(hero.getMmrRankSmall()));
        holder.kdaScore.setText(String.valueOf(hero.getKdaScore()));
        holder.kda.setText(String.valueOf(hero.getKda()));
        return convertView;
    }


    private class ViewHolder {
        private CircleImageView icon;
        private SimpleTarget<GlideDrawable> iconTarget;
        private TextView winPercent;
        private TextView scene;
        private ProgressBar progressBar;
        private TextView mmrRankBig;
        private TextView mmrRankSmall;
        private TextView kdaScore;
        private TextView kda;
    }
}
