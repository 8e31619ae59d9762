/*
 * Supplies a list with one row per entry of the prices array, building the row data once in the
 * constructor. Each row shows the number itself as its title and a sale-price label made from that
 * number divided by 100. getView reuses recycled rows through a holder kept in the view's tag.
 */
package com.game.wanq.player.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.game.wanq.player.model.bean.RechargeBean;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends BaseAdapter {
    private List<RechargeBean> items;
    private Context context;
    /**
     * The array order is the row order. Integer division truncates in the label, so 600 gives 6
     * and 51800 gives 518.
     */
    private int[] prices = {600, 1800, 3000, 6800, 12800, 51800};

    public RechargeAdapter(Context context) {
        this.context = context;
        // Field initializers run before the constructor body, so prices is already filled when
        // buildItems reads it.
        this.items = buildItems();
    }

    private List<RechargeBean> buildItems() {
        List<RechargeBean> items = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) {
            RechargeBean bean = new RechargeBean();
            bean.setTitle(String.valueOf(prices[i]));
            bean.setShoujia("售价￥" + prices[i] / 100 + "元");
            items.add(bean);
        }
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RechargeViewHolder holder;
        if (view == null) {
            // A row is inflated only when the list offers no recycled view. Its two text views are
            // looked up once and cached in the holder, so later binds skip findViewById.
            view = LayoutInflater.from(context).inflate(R.layout.recharge_adpter_item, null, false);
            holder = new RechargeViewHolder();
            holder.titleView = view.findViewById(R.id.species_tv);
            holder.valueView = view.findViewById(R.id.species_value_tv);
            view.setTag(holder);
        } else {
            holder = (RechargeViewHolder) view.getTag();
        }
        RechargeBean bean = items.get(i);
        holder.titleView.setText(bean.getTitle());
        holder.valueView.setText(bean.getShoujia());
        return view;
    }

    private class RechargeViewHolder {
        private TextView titleView;
        private TextView valueView;
    }
}
