/*
 * Adapts a list of TUsersCollection records to grid cells showing a cover image, a name, a numeric
 * score and a star rating. getView reuses cells through a CollectionHolder kept as the view tag,
 * and binds data only when the parent MyGridView is not in its measuring state. getCount returns 0
 * for a null list, and getItemId returns the position.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.model.bean.TUsersCollection;
import com.game.wanq.player.view.whget.MyGridView;
import com.game.wanq.player.view.whget.RatingBarView;
import com.wanq.create.player.R;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {

    private List<TUsersCollection> collections;

    private Context context;
    private LayoutInflater inflater;

    public CollectionAdapter(Context context, List<TUsersCollection> collections) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.collections = collections;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (collections != null) {
            count = collections.size();
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        return collections.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so ids do not stay with a record when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wanq_gren_shouc_item, parent, false);
            holder = new CollectionHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.shoucimage1);
            holder.nameView = (TextView) convertView.findViewById(R.id.shoucganmename);
            holder.ratingBar = (RatingBarView) convertView.findViewById(R.id.shoucpfen);
            holder.scoreNumView = (TextView) convertView.findViewById(R.id.shoucpfnum);
            convertView.setTag(holder);
        } else {
            holder = (CollectionHolder) convertView.getTag();
        }
        // parent must be a MyGridView or this cast throws; while its measuring flag is set the
        // cell comes back with whatever it held, skipping the Glide load and text updates.
        MyGridView gridView = (MyGridView) parent;
        boolean measuring = gridView.measuring;
        if (measuring) {
            return convertView;
        }
        TUsersCollection collection = collections.get(position);
        Glide.with(context).load(collection.topimg).priority(Priority.HIGH).into(holder.imageView);
        holder.nameView.setText(collection.name);
        holder.scoreNumView.setText(collection.score + "");
        // The star mark is half the score, e.g. a score of 7 gives 3.5 stars; the value goes
        // through a string before Float.parseFloat.
        holder.ratingBar.setStarMark(Float.parseFloat((collection.score / 2.0) + ""));
        holder.ratingBar.setMarkOk(false);
        return convertView;
    }

    private class CollectionHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView scoreNumView;
        private RatingBarView ratingBar;
    }
}
