/*
 * Turns a list of TLabel entries into items that each show a label's name in one TextView. getView
 * inflates an item once and stores its TextView in a LabelHolder as the view tag. On every call it
 * sets the text from the label at that position, and getCount is the list size.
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

public class LabelAdapter {

    private List<TLabel> labels;

    private Context context;
    private LayoutInflater inflater;

    public LabelAdapter(Context context, List<TLabel> list) {
        this.context = context;
        this.labels = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Throws if the list given to the constructor was null.
     */
    public int getCount() {
        return labels.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LabelHolder holder;
        if (convertView == null) {
            holder = new LabelHolder();
            convertView = inflater.inflate(R.layout.wanq_biaoq_index_gallery_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.id_bqhorizontalText);
            convertView.setTag(holder);
        } else {
            holder = (LabelHolder) convertView.getTag();
        }
        TLabel label = labels.get(position);
        holder.nameView.setText(label.name);
        return convertView;
    }

    private class LabelHolder {
        TextView nameView;
    }

}
