/*
 * Binds a list of interest items to rows that each show one name, and marks the row selected when
 * the item's click type is 1. The list is held by reference, so changes to it appear after the
 * owner calls notifyDataSetChanged(). A null list yields no rows.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.game.wanq.player.newwork.bean.InteresItemBean;
import com.wanq.create.player.R;

import java.util.List;

public class AddInterestAdapter extends BaseAdapter {
    private Context context;
    private List<InteresItemBean> items;
    private LayoutInflater inflater;


    public AddInterestAdapter(Context context, List<InteresItemBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;
        // Inflates the row and looks up the name view only for a new row; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_interest_items_layout, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.interestName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InteresItemBean bean = items.get(position);
        holder.name.setText(bean.getIname());
        // Both branches set the selected state, so a recycled row never keeps the mark of the item
        // it showed before.
        if (bean.getClickType() == 1)
            holder.name.setSelected(true);
        else
            holder.name.setSelected(false);
        return convertView;
    }

    private class ViewHolder {
        private TextView name;
    }
}
