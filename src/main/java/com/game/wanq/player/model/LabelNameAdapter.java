/*
 * Renders TLabel names as text views, one per position, following the getCount/getView pattern
 * without extending BaseAdapter. A view is inflated only when none is given, and its TextView is
 * cached in a tag holder.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.wanq.player.model.bean.TLabel;
import com.wanq.create.player.R;

import java.util.List;

/**
 * 标签适配器
 */
public class LabelNameAdapter {
	private Context context;
	private List<TLabel> data;
	private LayoutInflater inflater;

	public LabelNameAdapter(Context context, List<TLabel> data) {
		this.context = context;

		this.data = data;

		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return data.size();
	}

	public View getView(int pos, View view, ViewGroup vg) {
		LabelNameHolder holder;
		if (view == null) {
			holder = new LabelNameHolder();
			view = inflater.inflate(R.layout.wanq_fxianckgd_index_gallery_item, vg, false);
			holder.textView = (TextView) view.findViewById(R.id.id_fxhorizontalText);
			view.setTag(holder);
		} else {
			holder = (LabelNameHolder) view.getTag();
		}
		// name must be non-null; trim strips surrounding whitespace, so "  rpg " is shown as
		// "rpg".
		holder.textView.setText(data.get(pos).name.trim());
		return view;
	}

	private class LabelNameHolder {
		TextView textView;
	}

}
