/*
 * Shows each TLabel's name as a single text row (wanq_items_txt) in a MyListView. Rows are reused
 * through a LabelHolder tag, and a row is left unbound while the list reports layoutPending.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.game.wanq.player.model.bean.TLabel;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import java.util.List;

public class LabelAdapter2 extends BaseAdapter {
    private List<TLabel> items;
    private LayoutInflater inflater;
    private Context context;

    public LabelAdapter2(Context context, List<TLabel> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        items = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView index the list without a null check.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wanq_items_txt, parent, false);
            holder = new LabelHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.textganme);
            convertView.setTag(holder);
        } else {
            holder = (LabelHolder) convertView.getTag();
        }
        // The parent must be a MyListView. A pending layout returns the row unbound, so a reused
        // row keeps the previous label until the next pass.
        if (((MyListView) parent).layoutPending) {
            return convertView;
        }
        TLabel label = items.get(position);
        holder.nameView.setText(label.name);
        return convertView;
    }

    private class LabelHolder {
        private TextView nameView;
    }
}
