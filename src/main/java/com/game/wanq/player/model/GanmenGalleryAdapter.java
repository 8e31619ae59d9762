/*
 * Binds a list of ckgdBean entries into gallery item views, each showing one text label. It is a
 * plain class with getCount and getView, not a framework adapter. Views are reused through a
 * holder kept in the tag.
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

public class GanmenGalleryAdapter {
    /**
     * 上下文对象
     */
    private Context context;

    private LayoutInflater inflater;
    private List<ckgdBean> ganmenList;
    public GanmenGalleryAdapter(Context context, List<ckgdBean> ganmenList) {
        this.context = context;
        this.ganmenList = ganmenList;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // The list must not be null, since its size is read directly.
        return ganmenList.size();
    }



    public View getView(int position, View convertView, ViewGroup parent) {

        GanmenGalleryHolder holder;
        if (convertView == null) {
            holder = new GanmenGalleryHolder();
            // A new view is inflated without attaching to the parent, and its text view is cached
            // in the holder.
            convertView = inflater.inflate(R.layout.wanq_lts_index_gallery_item, parent, false);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.id_fxhorizontalText);
            convertView.setTag(holder);
        } else {
            holder = (GanmenGalleryHolder) convertView.getTag();
        }


        // The label shows the entry's ganmenem field.
        holder.textView.setText(ganmenList.get(position).ganmenem);

        return convertView;
    }



    private class GanmenGalleryHolder {
        TextView textView;
    }

}
