/*
 * Turns a list of ckgdBean items into text views, one per position, in the getCount/getView shape
 * of an adapter without extending BaseAdapter. A row is inflated only when no view is passed in;
 * its TextView is cached in a holder on the view's tag, and on each call it shows the ganmenem
 * field of the item at that position.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.wanq.player.model.bean.ckgdBean;
import com.wanq.create.player.R;

import java.util.List;

public class ItemTextAdapter {
	private Context context;
	private List<ckgdBean> items;
	private LayoutInflater inflater;

	public ItemTextAdapter(Context context, List<ckgdBean> items) {
		this.context = context;

		this.items = items;

		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public View getView(int pos, View view, ViewGroup vg) {
		ItemTextHolder holder;
		if (view == null) {
			holder = new ItemTextHolder();
			view = inflater.inflate(R.layout.wanq_phang_index_gallery_item, vg, false);
			holder.textView = (TextView) view.findViewById(R.id.id_phanghorizontalText);
			view.setTag(holder);
		} else {
			holder = (ItemTextHolder) view.getTag();
		}
		holder.textView.setText(items.get(pos).ganmenem);
		return view;
	}

	private class ItemTextHolder {
		TextView textView;
	}

}
