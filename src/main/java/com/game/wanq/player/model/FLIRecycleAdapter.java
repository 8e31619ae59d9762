/*
 * Grid of selectable reward items: bindItem chooses the icon and label from the numeric typeId of
 * each CActiveGoods, and isClick sets the selected state and bold text. A click passes the item
 * and its bound position to the OnItemClickListener the holder got when it was created.
 * setOnItemClickListener must therefore be called before the holders are made; later changes don't
 * reach existing holders.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.wanq.player.model.bean.CActiveGoods;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import java.text.ParseException;
import java.util.List;

public class FLIRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<CActiveGoods> items;
    private OnItemClickListener itemClickListener;
    private PrefsHelper localDataManager;
    private AppUtils appUtils;

    public FLIRecycleAdapter(Context context, List<CActiveGoods> items) {
        // The application context is kept so the adapter holds no reference to an Activity; it is
        // also used for resource lookups.
        this.context = context.getApplicationContext();
        this.items = items;
        inflater = LayoutInflater.from(this.context);
        localDataManager = PrefsHelper.getInstance(this.context);
        appUtils = AppUtils.getInstance(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FliViewHolder(inflater.inflate(R.layout.wanq_flitems_layout, viewGroup, false), itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof FliViewHolder) {
            bindItem((FliViewHolder) viewHolder, i);
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    private void bindItem(final FliViewHolder holder, final int position) {
        final CActiveGoods mCActiveGoods = items.get(position);
        // typeId must be a numeric string, otherwise NumberFormatException is thrown; values other
        // than 1 to 4 leave the last icon and text of a recycled view.
        int typeid = Integer.parseInt(mCActiveGoods.typeId);
        // Defaults are reset first because type 2 hides the icon and name on recycled rows.
        holder.iconView.setVisibility(View.VISIBLE);
        holder.nameText.setVisibility(View.VISIBLE);
        holder.costText.setVisibility(View.GONE);
        if (typeid == 1) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.jinbifuli));
            holder.nameText.setText(mCActiveGoods.goodsValue);
        } else if (typeid == 2) {
            // Type 2 shows only the cost text, with no icon or name.
            holder.iconView.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
            holder.costText.setVisibility(View.VISIBLE);
            holder.costText.setText("消费卷");
        } else if (typeid == 3) {
            holder.costText.setVisibility(View.GONE);
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.fulipfu));
            holder.nameText.setText("皮肤装备");
        } else if (typeid == 4) {
            holder.costText.setVisibility(View.GONE);
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.fulizhuanshi));
            holder.nameText.setText("钻石");
        }

        // isClick drives the selected state; bold text is skipped for type 2, whose name view is
        // hidden.
        holder.selector.setSelected(mCActiveGoods.isClick);
        if (typeid != 2) {
            holder.nameText.getPaint().setFakeBoldText(mCActiveGoods.isClick);
        }
        holder.selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ParseException is declared by the listener interface and is only printed here.
                try {
                    holder.listener.onItemClick(mCActiveGoods, position);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private class FliViewHolder extends RecyclerView.ViewHolder {
        private ImageView selector, iconView;
        private TextView nameText, costText;
        private OnItemClickListener listener;

        private FliViewHolder(View view, OnItemClickListener listener) {
            super(view);
            this.listener = listener;
            selector = view.findViewById(R.id.fulineirongImageVie);
            iconView = view.findViewById(R.id.fuliIcon);
            nameText = view.findViewById(R.id.fuliname);
            costText = view.findViewById(R.id.fulixfj);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Object obj, int position) throws ParseException;
    }
}
