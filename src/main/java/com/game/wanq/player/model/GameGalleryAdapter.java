/*
 * Binds a list of TGame to gallery item views, each showing the game's icon, name, manufacturer
 * name and score. It offers BaseAdapter-style getCount and getView without extending any adapter
 * class, so its caller has to drive it. Each row is inflated once, and its child views are kept in
 * a GameGalleryHolder stored in the view tag.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.model.bean.TGame;
import com.wanq.create.player.R;

import java.util.List;

public class GameGalleryAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TGame> games;

    public GameGalleryAdapter(Context context, List<TGame> games) {
        this.context = context;
        this.games = games;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // games must be non-null. It is held by reference, so later changes to the list show on
        // the next getView.
        return games.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        GameGalleryHolder holder;
        if (null == convertView) {
            holder = new GameGalleryHolder();
            view = inflater.inflate(R.layout.wanq_index_game_gallery_item, parent, false);
            holder.image = (ImageView) view.findViewById(R.id.id_index_game_gallery_item_image);
            holder.name=(TextView) view.findViewById(R.id.yxxname);
            holder.type=(TextView) view.findViewById(R.id.yxleixing);
            holder.score=(TextView) view.findViewById(R.id.yxpingfen);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GameGalleryHolder) view.getTag();
        }
        // Glide loads at high priority into the reused ImageView, and the new request replaces any
        // earlier one still bound to that view.
        Glide.with(context).load(games.get(position).icon).priority(Priority.HIGH).into(holder.image);
        holder.name.setText(games.get(position).name);
        holder.type.setText(games.get(position).manufacturerName);
        // Concatenating with "" turns the score into text. If score is an int, passing it straight
        // to setText would be read as a string resource id.
        holder.score.setText(games.get(position).score + "");
        return view;
    }

    private class GameGalleryHolder {
        private ImageView image;
        private TextView name,type,score;
    }
}
