/*
 * Builds one row per game room: the game icon loaded by Glide into a circular image, the game
 * name, the game pattern, and a horizontal strip of the room's players. The strip is driven by a
 * new CarouselAdapter over the room's mun1 list, whose size is passed along as the item count.
 * Like the other plain adapters here, it offers getCount and getView without extending
 * BaseAdapter.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.view.whget.WanJizZdwjHorizontalScrollView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 一起玩界面
 */
public class TeamAdapter {

    private Context context;

    private List<GameRoomInfo> teams;

    private LayoutInflater inflater;

    public TeamAdapter(Context context, List<GameRoomInfo> teams) {
        this.context = context;
        this.teams = teams;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return teams.size();
    }

    public View getView(int pos, View view, ViewGroup vg) {
        TeamHolder holder;
        if (view == null) {
            holder = new TeamHolder();
            view = inflater.inflate(R.layout.wanq_yiqiwan_zudui_item_layout, vg, false);
            holder.avatarView = (CircleImageView) view.findViewById(R.id.grentx_tabplimage);
            holder.nameView = (TextView) view.findViewById(R.id.fangjianname);
            holder.introView = (TextView) view.findViewById(R.id.ganxingqu);
            holder.scrollView = (WanJizZdwjHorizontalScrollView) view.findViewById(R.id.zuduiwanjiaHorizontalView);

            view.setTag(holder);
        } else {
            holder = (TeamHolder) view.getTag();
        }
        GameRoomInfo room = teams.get(pos);


        // The icon is requested at 520 by 300 pixels with high priority; unlike PlayerAdapter, no
        // disk cache strategy is set, so Glide's default applies.
        Glide.with(context).load(room.gameIcon).override(520, 300).priority(Priority.HIGH).into(holder.avatarView);
        holder.nameView.setText(room.gameName);
        holder.introView.setText(room.gamePattern);


        // A new CarouselAdapter is built on every bind, and mun1 must be non-null because its size
        // is read.
        CarouselAdapter carouseladapter = new CarouselAdapter(context, room.mun1);
        holder.scrollView.setAdapter(carouseladapter, room.mun1.size());

        holder.scrollView.setOnItemClickListener(new WanJizZdwjHorizontalScrollView.ItemClickListener() {

            @Override
            public void onItemClick(View view, int pos) {
            }
        });

        return view;
    }

    private class TeamHolder {
        CircleImageView avatarView;
        TextView nameView;
        TextView introView;
        WanJizZdwjHorizontalScrollView scrollView;
    }
}
