/*
 * Feeds a list of Drawable objects to an AdapterView, one image row per entry. getView inflates a
 * row only when no recycled view is offered, caches its ImageView in a holder stored as the view's
 * tag, then sets the drawable for the position.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wanq.create.player.R;

import java.util.List;

/**
 * Drawable 适配器
 */
public class DrawableAdapter extends BaseAdapter {
    private Context context;
    private List<Drawable> data;
    private LayoutInflater inflater;


    public DrawableAdapter(Context context, List<Drawable> data) {
        this.context = context;

        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows; getItem and getView still need
        // a non-null list.
        if (data != null)
            return data.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id follows its place in the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DrawableHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.duancenter_items_image_layout, parent, false);

            holder = new DrawableHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.dcImage);

            view.setTag(holder);
        } else {
            // A recycled row always carries the holder set in the branch above, so the cast holds.
            holder = (DrawableHolder) view.getTag();
        }
        Drawable drawable = data.get(position);

        holder.imageView.setImageDrawable(drawable);

        return view;
    }

    private class DrawableHolder {
        private ImageView imageView;
    }
}
