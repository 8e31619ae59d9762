/*
 * Supplies three fixed icons to a Gallery and draws the selected one larger than the rest. The
 * owner reports the current item through setSelectedPosition(), which redraws the strip only when
 * the position actually changes. The selected position starts at 0.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.game.wanq.player.newwork.utils.DensityUtils;
import com.wanq.create.player.R;

public class GalleryAdapter extends BaseAdapter {
    private Context context;
    private int selectedPosition;
    private int[] icons = {
            R.mipmap.icon_electric_list_1,
            R.mipmap.icon_add_electric_1,
            R.mipmap.icon_add_friend_1};

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gallery_adapter_item, viewGroup, false);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.imageView);
            view.setTag(holder);
        }
        holder = (ViewHolder) view.getTag();
        holder.image.setImageResource(icons[i]);
        //控制选中项的大小
        int itemWidth = DensityUtils.getScreenWidth(context) * 2 / 3;
        int itemHeight = itemWidth * DensityUtils.dp2px(context, 294) / DensityUtils.dp2px(context, 270);
        holder.image.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
        // Scaling changes only how the image is drawn, not its layout size, so the selected item
        // grows to 1.2 and the others shrink to 0.9 without shifting the strip.
        if (selectedPosition == i) {//选中状态要大
            holder.image.setScaleX(1.2f);
            holder.image.setScaleY(1.2f);
        } else {
            holder.image.setScaleX(0.9f);
            holder.image.setScaleY(0.9f);
        }
        return view;
    }

    public class ViewHolder {
        ImageView image;
    }
}
