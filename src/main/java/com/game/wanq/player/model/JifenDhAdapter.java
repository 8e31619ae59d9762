/*
 * Lists integral-goods categories, one row per title, each with its typeName and a six-column
 * vertical grid of that title's goodsList. The grid is driven by a JifenDuantwoAdapter that is
 * rebuilt on every bind. Tapping a good opens JfdhDatasActivity with that good and the full goods
 * list given at construction.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.model.bean.TIntegralGoodsList;
import com.game.wanq.player.model.bean.TIntegralGoodsListTitle;
import com.game.wanq.player.view.JfdhDatasActivity;
import com.game.wanq.player.view.whget.MyListView;
import com.game.wanq.player.view.whget.MyRecyclerView;
import com.wanq.create.player.R;

import java.io.Serializable;
import java.util.List;

public class JifenDhAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TIntegralGoodsListTitle> titles;
    /**
     * The full goods list from the constructor. It is sent whole to the detail screen, separate
     * from each title's own goodsList shown in its grid.
     */
    private List<TIntegralGoodsList> goods;

    public JifenDhAdapter(Context context, List<TIntegralGoodsListTitle> titles, List<TIntegralGoodsList> goods){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.titles = titles;
        this.goods = goods;

    }
    @Override
    public int getCount() {
        // A null title list shows no rows. The row count follows the titles, not the goods.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JifenDhHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.wanq_jifendhuan_layout, parent, false);
            holder = new JifenDhHolder();
            holder.titleView = convertView.findViewById(R.id.jifenhuantitlename);
            holder.moreLayout = convertView.findViewById(R.id.jifenclickall);
            holder.goodsRecycler = convertView.findViewById(R.id.jifendhuanRecyc);
            convertView.setTag(holder);
        }else{
            holder = (JifenDhHolder) convertView.getTag();
        }
        // The parent is cast to MyListView, so this adapter only works inside one. While its
        // layoutPending flag is set, the row is returned without binding, so a recycled row keeps
        // its earlier content.
        if(((MyListView)parent).layoutPending){
            return convertView;
        }
        final TIntegralGoodsListTitle title = titles.get(position);
        holder.titleView.setText(title.typeName);
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Six spans per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
        holder.goodsRecycler.setLayoutManager(gridLayoutManager);
        holder.goodsRecycler.setHasFixedSize(true);
        // A new goods adapter is built from this title's goodsList and kept in the holder with its
        // grid.
        holder.goodsAdapter = new JifenDuantwoAdapter(context, title.goodsList);
        holder.goodsRecycler.setAdapter(holder.goodsAdapter);
        holder.goodsAdapter.setListener(new JifenDuantwoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj) {
                Intent intent = new Intent(context, JfdhDatasActivity.class);
                // The clicked object is cast to TIntegralGoodsList. The goods list is cast to
                // Serializable, which requires the concrete List type to be serializable
                // (ArrayList is), or the cast throws.
                intent.putExtra("jifenob", (TIntegralGoodsList) obj);
                intent.putExtra("jifenobes", (Serializable) goods);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class JifenDhHolder{
        private TextView titleView;
        private LinearLayout moreLayout;
        private MyRecyclerView goodsRecycler;
        private JifenDuantwoAdapter goodsAdapter;
    }
}
