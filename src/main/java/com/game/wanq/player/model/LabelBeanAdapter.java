/*
 * Shows the name of each LabelBean as a text view, using the getCount/getView shape of an adapter
 * without extending one. Views are inflated once, keep their TextView in a holder set as the tag,
 * and on every call get the label name at that position.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.wanq.player.newwork.bean.LabelBean;
import com.wanq.create.player.R;

import java.util.List;

/**
 * 标签适配器
 */
public class LabelBeanAdapter {
	private Context context;
	private List<LabelBean> data;
	private LayoutInflater inflater;

	public LabelBeanAdapter(Context context, List<LabelBean> data) {
		this.context = context;

		this.data = data;

		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// The data list must be non-null, as its size is read directly.
		return data.size();
	}

	public View getView(int pos, View view, ViewGroup vg) {
		LabelBeanHolder holder;
		if (view == null) {
			holder = new LabelBeanHolder();
			view = inflater.inflate(R.layout.wanq_fxian_index_gallery_item, vg, false);
			holder.textView = (TextView) view.findViewById(R.id.id_fxhorizontalText);
			view.setTag(holder);
		} else {
			holder = (LabelBeanHolder) view.getTag();
		}
		holder.textView.setText(data.get(pos).getName());
		return view;
	}

	private class LabelBeanHolder {
		TextView textView;
	}

}
