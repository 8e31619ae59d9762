/*
 * Shows CActiveUserGoods entries as a list of cards, each displaying the item's intro text. A
 * click on a whole row goes to an optional listener along with the row view and its layout
 * position.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.wanq.player.model.bean.CActiveUserGoods;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

import java.util.List;

public class HDSNViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CActiveUserGoods> items;
    private LayoutInflater inflater;
    private AppUtils helper;
    private ItemClickListener listener;

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsHolder(parent, viewType);
    }

    public HDSNViewAdapter(Context context, List<CActiveUserGoods> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        helper = AppUtils.getInstance(this.context);
        this.items = items;
    }

    public GoodsViewHolder createGoodsHolder(ViewGroup parent, int viewType) {
        // The click handler is attached only when the holder is created, so holders inflated
        // before setOnItemClickListener never receive one, even after rebinding.
        final GoodsViewHolder holder = new GoodsViewHolder(inflater.inflate(R.layout.wanq_hdsn_items_layout, parent, false));
        if(listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The layout position is read at click time, so the reported index follows the
                    // row after the list shifts.
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsViewHolder) {
            bindGoods(((GoodsViewHolder) holder), position);
        }
    }

    @Override public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        private TextView introText;
        private CardView itemCard;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            introText = (TextView) itemView.findViewById(R.id.hdsnText);
            itemCard = (CardView) itemView.findViewById(R.id.item_view);
        }
    }

    private void bindGoods(GoodsViewHolder holder, int position) {
        CActiveUserGoods item = items.get(position);
        holder.introText.setText(item.intro);
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    /**
     * position is the clicked row's layout position, not an item object.
     */
    public interface ItemClickListener{
        void onItemClick(View item, int position);
    }
}
