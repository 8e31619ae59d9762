/*
 * Plain helper, not an Android adapter subclass, that offers getCount and getView over a list of
 * TUsersStartImage. getView inflates the gallery item once and keeps its ImageView in a holder on
 * the tag. It then loads each position's image with Glide at high priority into the reused view.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.model.bean.TUsersStartImage;
import com.wanq.create.player.R;

import java.util.List;

/**
 * Adapter-style helper for the image strip of a user card: one image per TUsersStartImage.
 */
public class ImageAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TUsersStartImage> images;

    public ImageAdapter(Context context, List<TUsersStartImage> images) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.images = images;
    }

    public int getCount() {
        return images.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        if (convertView == null) {
            holder = new ImageHolder();
            convertView = inflater.inflate(R.layout.wanq_index_gallery_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.id_index_gallery_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }
        // Glide loads into the recycled ImageView, replacing whatever image it held for an earlier
        // position.
        Glide.with(context).load(images.get(position).image).priority(Priority.HIGH).into(holder.image);
        return convertView;
    }

    private class ImageHolder {
        private ImageView image;
    }
}
