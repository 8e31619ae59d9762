/*
 * Binds integral goods into grid cells, each showing an image, a title, the remaining stock and
 * the price in points plus yuan. Views are reused through a holder in the tag. The parent must be
 * a MyGridView, whose measuring flag lets a cell skip binding.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TIntegralGoodsList;
import com.game.wanq.player.view.whget.MyGridView;
import com.wanq.create.player.R;

import java.util.List;

public class JifenShouyeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TIntegralGoodsList> goodsList;

    public JifenShouyeAdapter(Context context, List<TIntegralGoodsList> goodsList){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        // A null goods list shows no cells.
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JifenShouyeHolder holder = null;
        if(convertView == null){
            // Child views are looked up once per new cell and cached in the holder.
            convertView = inflater.inflate(R.layout.wanq_jifenshouye_two_layout, parent, false);
            holder = new JifenShouyeHolder();
            holder.imageView = convertView.findViewById(R.id.jifentwoeimage);
            holder.titleView = convertView.findViewById(R.id.jifentwotextname);
            holder.descView = convertView.findViewById(R.id.jifentwojianjie);
            holder.countView = convertView.findViewById(R.id.jifentwojfmunmon);
            convertView.setTag(holder);
        }else{
            holder = (JifenShouyeHolder) convertView.getTag();
        }
        // While the grid is measuring, the cell is returned unbound, with no image load or text
        // set.
        if(((MyGridView)parent).measuring){
            return convertView;
        }
        // This local variable shadows the field, so the field is read through this.
        final TIntegralGoodsList goodsList = this.goodsList.get(position);
        // Shows the jiazai image while loading and lodinserr on error. Every cache level is kept
        // on disk, and the load runs at high priority.
        Glide.with(context).load(goodsList.titleImage)
                .placeholder(R.mipmap.jiazai)
                .error(R.mipmap.lodinserr)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(holder.imageView);
        holder.titleView.setText(goodsList.integralTitle);
        // Stock is allNumber minus exNumber. With 100 in total and 30 exchanged, the text reads
        // "库存70件".
        holder.descView.setText("库存" + (goodsList.allNumber - goodsList.exNumber) + "件");
        // Points and postage are joined with no separator. An integral of 200 and an express of 5
        // give "200积分5元".
        holder.countView.setText(goodsList.integral + "积分" +  goodsList.express + "元");
        return convertView;
    }

    private class JifenShouyeHolder{
        private ImageView imageView;
        private TextView titleView;
        private TextView descView;
        private TextView countView;
    }
}
