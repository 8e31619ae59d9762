/*
 * Builds one card per player for the play-together screen, shaped like an adapter's
 * getCount/getView without extending one. Each card shows the user's icon through Glide, the
 * nickname and a shortened intro; the child views are held in a tag holder so recycled cards skip
 * findViewById.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TPlayerMainData;
import com.game.wanq.player.model.bean.TUsers;
import com.wanq.create.player.R;

import java.util.List;

/**
 * 一起玩界面
 */
public class PlayerAdapter {

    private Context context;
    private List<TPlayerMainData> players;
    private LayoutInflater inflater;

    public PlayerAdapter(Context context, List<TPlayerMainData> players) {
        this.context = context;
        this.players = players;

        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return players.size();
    }

    public View getView(int pos, View view, ViewGroup vg) {
        PlayerHolder holder;
        if (view == null) {
            holder = new PlayerHolder();
            view = inflater.inflate(R.layout.wanq_yiqiwan_pwan_item_layout, vg, false);
            holder.avatarView = (ImageView) view.findViewById(R.id.gicon);
            holder.nameView = (TextView) view.findViewById(R.id.wanjiausername);
            holder.introView = (TextView) view.findViewById(R.id.userjianj);
            holder.plusView = (ImageView) view.findViewById(R.id.wanjiaJIahao);

            view.setTag(holder);
        } else {
            holder = (PlayerHolder) view.getTag();
        }
        TPlayerMainData data = players.get(pos);
        // user must be non-null, as its fields are read below without a check.
        TUsers user = data.user;

        // Glide decodes the icon at 520 by 300 pixels, caches both source and result on disk with
        // DiskCacheStrategy.ALL, and loads it at high priority.
        Glide.with(context).load(user.icon)
                .override(520, 300)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(holder.avatarView);
        holder.nameView.setText(user.nickName);

        // The intro is cut to its first four characters: "abcdefg" shows "abcd" and "ab" stays
        // "ab"; an empty or null intro clears the text, so a recycled card does not keep the old
        // one.
        if (!TextUtils.isEmpty(user.intro)) {
            holder.introView.setText(user.intro.substring(0, Math.min(4, user.intro.length())));
        } else {
            holder.introView.setText("");
        }

        holder.plusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return view;
    }

    private class PlayerHolder {
        ImageView avatarView;
        TextView nameView;
        TextView introView;
        ImageView plusView;
    }
}
