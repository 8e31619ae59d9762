/*
 * Turns each string in a list into a text row, in the getCount/getView shape without extending
 * BaseAdapter. A row is inflated only when no view is passed, keeps its TextView in a holder on
 * the tag, and gets the string at the position on each call.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wanq.create.player.R;

import java.util.List;

/**
 * 退款理由
 */
public class StringAdapter {
	private Context context;
	private List<String> data;
	private LayoutInflater inflater;

	public StringAdapter(Context context, List<String> data) {
		this.context = context;

		this.data = data;

		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// Needs a non-null list.
		return data.size();
	}

	public View getView(int pos, View view, ViewGroup vg) {
		StringHolder holder;
		if (view == null) {
			holder = new StringHolder();
			view = inflater.inflate(R.layout.wanq_tuikuan_items_layout, vg, false);
			holder.textView = (TextView) view.findViewById(R.id.id_fxhorizontalText);
			view.setTag(holder);
		} else {
			holder = (StringHolder) view.getTag();
		}
		holder.textView.setText(data.get(pos));
		return view;
	}

	private class StringHolder {
		TextView textView;
	}

}
