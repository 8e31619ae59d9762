/*
 * Lists TLabel names in a MyListView as a BaseAdapter. Each row is inflated once with its TextView
 * held in a tag holder; while the parent list reports a pending layout, getView hands back the row
 * without setting any text.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.game.wanq.player.model.bean.TLabel;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import java.util.List;

/**
 * 标签详情
 */
public class LabelListAdapter extends BaseAdapter {
    private Context context;
    private List<TLabel> data;
    private LayoutInflater inflater;


    public LabelListAdapter(Context context, List<TLabel> data) {
        this.context = context;

        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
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
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LabelListHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.wanq_biaoq_item_layout, parent, false);

            holder = new LabelListHolder();
            holder.labelView = (TextView) view.findViewById(R.id.bianqianname);

            view.setTag(holder);
        } else {
            holder = (LabelListHolder) view.getTag();
        }
        // The cast requires the parent to be a MyListView; any other parent throws
        // ClassCastException. While layoutPending is set, a newly inflated row keeps the layout's
        // default text and a recycled one keeps its previous label.
        if (((MyListView) parent).layoutPending) {
            return view;
        }
        TLabel label = data.get(position);

        holder.labelView.setText(label.name);

        return view;
    }

    private class LabelListHolder {
        private TextView labelView;
    }
}
