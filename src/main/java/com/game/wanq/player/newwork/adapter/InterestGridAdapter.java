/*
 * Adapts a list of TUsersInterest to a grid: it inflates one cell layout per new view and fills
 * the cell's text from each entry's type name. The list is held by reference, so a caller that
 * changes it must call notifyDataSetChanged for the grid to follow.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.game.wanq.player.newwork.bean.TUsersInterest;
import com.wanq.create.player.R;

import java.util.List;

/**
 * Grid of a user's interest types for picking one: each cell shows the type name.
 */
public class InterestGridAdapter extends BaseAdapter {
    private List<TUsersInterest> interests;
    private LayoutInflater inflater;

    public InterestGridAdapter(Context context, List<TUsersInterest> interests) {
        this.interests = interests;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return null != interests ? interests.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return interests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when no view is recycled; the holder in its tag spares a
        // findViewById on each later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.interest_grid_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.interestGridName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(interests.get(position).getPlayerTypeName());
        return convertView;
    }

    private class ViewHolder {
        TextView name;
    }
}
