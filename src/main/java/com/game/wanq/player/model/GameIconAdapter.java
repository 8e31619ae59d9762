/*
 * Builds icon views for a list of games, in the getCount/getView shape of an Android adapter
 * without extending one. Each view is inflated once, its ImageView kept in a holder on the view's
 * tag, and Glide loads the game's icon into it at high priority.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.model.bean.TGame;
import com.wanq.create.player.R;

import java.util.List;

/**
 * 游戏图标
 */
public class GameIconAdapter {
	
private Context context;
private List<TGame> games;
private LayoutInflater inflater;

public GameIconAdapter(Context context, List<TGame> games) {
	this.context = context;

	this.games = games;
	
	inflater=LayoutInflater.from(context);
}

public int getCount() {
	// The games list must be non-null, since its size is read without a check.
	return games.size();
}

public View getView(int pos, View view, ViewGroup vg) {
	GameIconHolder holder;
	if (view == null) {
		holder = new GameIconHolder();
		view = inflater.inflate(R.layout.wanq_geren_gallery_item, vg,false);
		holder.icon = (ImageView) view.findViewById(R.id.gicon);
		view.setTag(holder);
	} else {
		holder = (GameIconHolder) view.getTag();
	}

    Glide.with(context).load(games.get(pos).icon).priority(Priority.HIGH).into(holder.icon);
	
	return view;
}

private class GameIconHolder{
	ImageView icon;
	}

}
