/*
 * Shows the images of a list of TStagesDetail entries in a MyListView as a BaseAdapter. Rows are
 * inflated once with their ImageView held in a tag holder, and Glide loads each detail's image
 * with full disk caching at high priority. While the parent list has layoutPending set, rows are
 * returned without starting a load.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TStagesDetail;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import java.util.List;

/**
 * 分期详情图片
 */
public class StagesDetailAdapter extends BaseAdapter {
    private Context context;
    private List<TStagesDetail> details;
    private LayoutInflater inflater;


    public StagesDetailAdapter(Context context, List<TStagesDetail> details) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.details = details;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        if (details != null)
            return details.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        StagesDetailHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.wanq_xqfenqi_items, parent, false);
            holder = new StagesDetailHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.xqfenqiimag);

            view.setTag(holder);
        } else {
            holder = (StagesDetailHolder) view.getTag();
        }
        // The parent must be a MyListView or the cast throws. Because no load starts while
        // layoutPending is set, a recycled row keeps its previous image until the next bind.
        if (((MyListView) parent).layoutPending) {
            return view;
        }
        TStagesDetail detail = details.get(position);

        Glide.with(context).load(detail.image).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(holder.iconView);

        return view;
    }

    private class StagesDetailHolder {
        private ImageView iconView;
    }
}
