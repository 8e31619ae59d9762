/*
 * Supplies gallery items, one per TUsersAccompany record, each showing only the record's image.
 * getView inflates an item once and keeps its image and overlay layout in a GalleryHolder set as
 * the view's tag. On every call it loads the image with Glide at high priority into the held
 * ImageView. getCount is the size of the list given to the constructor.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.model.bean.TUsersAccompany;
import com.wanq.create.player.R;

import java.util.List;

public class AccompanyGalleryAdapter {

    private LayoutInflater inflater;

    private Context context;
    private List<TUsersAccompany> accompanies;

    public AccompanyGalleryAdapter(Context context, List<TUsersAccompany> accompanies) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.accompanies = accompanies;
    }

    public int getCount() {
        return accompanies.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryHolder holder;
        // Reused items skip inflation and findViewById by reading the holder back from the tag.
        if (convertView == null) {
            holder = new GalleryHolder();
            convertView = inflater.inflate(R.layout.wanq_geren_pwanlb_gallery_item, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.gicon);
            holder.maskLayout = (RelativeLayout) convertView.findViewById(R.id.zhezhaoLayout);
            convertView.setTag(holder);
        } else {
            holder = (GalleryHolder) convertView.getTag();
        }
        // position must lie within 0 to getCount() - 1, or the list lookup throws.
        TUsersAccompany accompany = accompanies.get(position);
        Glide.with(context).load(accompany.image).priority(Priority.HIGH).into(holder.imageView);
        return convertView;
    }

    private class GalleryHolder {
        ImageView imageView;
        RelativeLayout maskLayout;
    }

}
