/*
 * Backs a list with TNewHomeData entries. getView inflates a game row once and keeps its four
 * views in a holder on the row's tag. It then fills the icon, name, score and introduction for the
 * position, loading the icon through Glide at high priority.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.model.bean.TNewHomeData;
import com.wanq.create.player.R;

import java.util.List;

/**
 * Games of one section of the discover page: each row shows the game's icon, name, score and
 * introduction.
 */
public class HorizontalGameAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TNewHomeData> games;

    public HorizontalGameAdapter(Context context, List<TNewHomeData> games) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.games = games;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return null != games ? games.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wanq_home_list_game_item, parent, false);
            holder = new GameHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.homeGameIcon);
            holder.name = (TextView) convertView.findViewById(R.id.homeGameName);
            holder.score = (TextView) convertView.findViewById(R.id.homeGameScore);
            holder.intro = (TextView) convertView.findViewById(R.id.homeGameIntro);
            convertView.setTag(holder);
        } else {
            holder = (GameHolder) convertView.getTag();
        }
        TNewHomeData game = games.get(position);
        Glide.with(context).load(game.gameIcon).priority(Priority.HIGH).into(holder.icon);
        holder.name.setText(game.gameName);
        // A null score sets empty text rather than "null". Setting it in both cases matters,
        // because a recycled row would otherwise keep the score of the game it showed before.
        holder.score.setText(game.score != null ? String.valueOf(game.score) : "");
        holder.intro.setText(game.intro);
        return convertView;
    }

    private class GameHolder {
        private ImageView icon;
        private TextView name;
        private TextView score;
        private TextView intro;
    }
}
