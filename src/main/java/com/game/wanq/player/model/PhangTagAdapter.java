/*
 * Binds a list of TPhangBQ tags into gallery item views, each showing the tag's name. It is a
 * plain class with getCount and getView, and it reuses views through a holder kept in the tag.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.wanq.player.model.bean.TPhangBQ;
import com.wanq.create.player.R;

import java.util.List;

public class PhangTagAdapter {

    /**
     * 上下文对象
     */
    private Context context;

    private LayoutInflater inflater;
    private List<TPhangBQ> tags;
    public PhangTagAdapter(Context context,List<TPhangBQ> tags) {
        this.context = context;
        this.tags = tags;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // The tag list must not be null, since its size is read directly.
        return tags.size();
    }



    public View getView(int position, View convertView, ViewGroup parent) {

        PhangTagHolder holder;
        if (convertView == null) {
            holder = new PhangTagHolder();
            // A new view is inflated without attaching to the parent, and its text view is cached
            // in the holder.
            convertView = inflater.inflate(R.layout.wanq_phang_index_gallery_item, parent, false);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.id_phanghorizontalText);
            convertView.setTag(holder);
        } else {
            holder = (PhangTagHolder) convertView.getTag();
        }

        // Each view shows the name of the tag at its position.
        TPhangBQ bq = tags.get(position);
        holder.nameView.setText(bq.name);

        return convertView;
    }

    private class PhangTagHolder {
        TextView nameView;
    }

}
