/*
 * Backs a GridView with the JFDHDBean values of one spec group. getView binds each value's name
 * and picks its colours from the value's state string. Its click listener passes taps, with the
 * position, to OnSkuClickListener. The adapter never changes states itself, so a caller that
 * updates them must notify the adapter before the colours change.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.game.wanq.player.model.bean.JFDHDBean;
import com.wanq.create.player.R;

import java.util.List;

/**
 * Grid of one group of spec values. A value's state decides its look: "0" picked, "1" available,
 * "2" not available (no stock together with the other group's pick, cannot be tapped).
 */
public class SkuGridAdapter extends BaseAdapter {
    private List<JFDHDBean> values;
    private LayoutInflater inflater;
    private OnSkuClickListener onSkuClickListener;

    public interface OnSkuClickListener {
        void onSkuClick(JFDHDBean bean, int position);
    }

    public SkuGridAdapter(List<JFDHDBean> values, Context context) {
        this.values = values;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnSkuClickListener(OnSkuClickListener listener) {
        this.onSkuClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return null != values ? values.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SkuHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wanq_sku_grid_item, parent, false);
            holder = new SkuHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.skuNameText);
            convertView.setTag(holder);
        } else {
            holder = (SkuHolder) convertView.getTag();
        }
        final JFDHDBean bean = values.get(position);
        holder.nameText.setText(bean.getName());
        String state = bean.getStates();
        // Any state other than "0" or "2", null included, takes the available colours.
        if ("0".equals(state)) {
            holder.nameText.setTextColor(Color.WHITE);
            holder.nameText.setBackgroundColor(Color.parseColor("#FF7E2E"));
        } else if ("2".equals(state)) {
            holder.nameText.setTextColor(Color.parseColor("#CCCCCC"));
            holder.nameText.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#333333"));
            holder.nameText.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again at tap time, so a value that turned to "2" after binding
                // can no longer be picked, even before its cell is redrawn.
                if (onSkuClickListener != null && !"2".equals(bean.getStates())) {
                    onSkuClickListener.onSkuClick(bean, position);
                }
            }
        });
        return convertView;
    }

    private class SkuHolder {
        private TextView nameText;
    }
}
