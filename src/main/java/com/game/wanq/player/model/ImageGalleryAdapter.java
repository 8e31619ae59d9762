/*
 * Shows a list of image URLs, one per gallery item, loading each into a single ImageView with
 * Glide. It exposes getCount and getView without extending an adapter class, and reuses rows
 * through an ImageHolder kept in the view tag.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.wanq.create.player.R;

import java.util.List;

public class ImageGalleryAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> urls;

    public ImageGalleryAdapter(Context context, List<String> urls) {
        // Glide gets the application context, so its loads follow the app's lifetime rather than
        // an Activity's. The inflater below still uses the caller's context.
        this.context = context.getApplicationContext();
        this.urls = urls;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // urls must be non-null; it is read by reference on each call.
        return urls.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ImageHolder holder;
        if (null == convertView) {
            holder = new ImageHolder();
            view = inflater.inflate(R.layout.wanq_index_gallery_item, parent, false);
            holder.image = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ImageHolder) view.getTag();
        }
        Glide.with(context).load(urls.get(position)).into(holder.image);
        return view;
    }

    private class ImageHolder {
        private ImageView image;
    }
}
