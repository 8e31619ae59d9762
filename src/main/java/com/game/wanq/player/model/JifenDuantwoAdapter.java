/*
 * Renders a grid of point-store goods in three layouts chosen by each TIntegralGoodsList's type,
 * and sizes the grid cells to match: full-width rows, cells two spans wide and cells three spans
 * wide. Full-width and two-span rows show an image, a name, a text line and a price; three-span
 * rows show only the image. Each row is clickable and passes the clicked item object, not its
 * index, to the listener set through setListener.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TIntegralGoodsList;
import com.wanq.create.player.R;

import java.util.List;

public class JifenDuantwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes shared by getItemViewType, the span lookup and onCreateViewHolder; the
     * values only need to be distinct.
     */
    private final int viewTypeOne = 0xFF01;
    private final int viewTypeTwo = 0xFF02;
    private final int viewTypeThree = 0xFF03;
    private Context context;
    private List<TIntegralGoodsList> items;
    private LayoutInflater inflater;

    /**
     * Each holder copies this at creation, so it has to be set before the first rows are created
     * for clicks on them to be reported.
     */
    private ItemClickListener listener;

    public JifenDuantwoAdapter(Context context, List<TIntegralGoodsList> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {
                    // Example: with a span count of 6, a type-1 item fills a row, three type-2
                    // items share a row and two type-3 items share a row. The fixed sizes 2 and 3
                    // need a span count of at least 3 to fit.
                    switch (getItemViewType(position)) {
                        case viewTypeOne:
                            return gridManager.getSpanCount();
                        case viewTypeTwo:
                            return 2;
                        case viewTypeThree:
                            return 3;
                    }
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    /**
     * Types 1, 2 and 3 select the three layouts; any other value falls back to the full-width
     * layout.
     */
    @Override public int getItemViewType(int position) {
        TIntegralGoodsList item = items.get(position);
        int itemtype = item.type;
        if (itemtype == 1) {
            return viewTypeOne;
        }
        if (itemtype == 2) {
            return viewTypeTwo;
        }
        if (itemtype == 3) {
            return viewTypeThree;
        }
        return viewTypeOne;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each layout gets its own holder class, and onBindViewHolder dispatches on that class
        // instead of the view type.
        switch (viewType) {
            case viewTypeOne:
                viewHolder = new OneViewHolder(inflater.inflate(R.layout.wanq_jifenshouye_one_layout, parent, false),listener);
                break;
            case viewTypeTwo:
                viewHolder = new TwoViewHolder(inflater.inflate(R.layout.wanq_jifenshouye_two_layout, parent, false),listener);
                break;
            case viewTypeThree:
                viewHolder = new ThreeViewHolder(inflater.inflate(R.layout.wanq_jifenshouye_there_layout, parent, false),listener);
                break;
        }
        return viewHolder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneViewHolder) {
            bindOneHolder((OneViewHolder) holder, position);
        } else if (holder instanceof TwoViewHolder) {
            bindTwoHolder((TwoViewHolder) holder, position);
        } else if (holder instanceof ThreeViewHolder) {
            bindThreeHolder((ThreeViewHolder) holder, position);
        }
    }

    @Override public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The holder registers itself as the row's click handler in its constructor, so the handler is
     * wired once and remains in place through rebinding.
     */
    private class OneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemClickListener listener;
        private ImageView imageView;
        private TextView nameText;
        private TextView introText;
        private TextView priceText;

        private OneViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            imageView = (ImageView) itemView.findViewById(R.id.jifenooneimage);
            nameText = (TextView) itemView.findViewById(R.id.jifenootextname);
            introText = (TextView) itemView.findViewById(R.id.jifenoonjianjie);
            priceText = (TextView) itemView.findViewById(R.id.jifenoonjfmunmon);
        }

        /**
         * Looks up the item at the holder's current position when clicked and hands that object to
         * the listener.
         */
        @Override public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, items.get(getPosition()));
            }
        }
    }

    private class TwoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemClickListener listener;
        private ImageView imageView;
        private TextView nameText;
        private TextView introText;
        private TextView priceText;

        private TwoViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            imageView = (ImageView) itemView.findViewById(R.id.jifentwoeimage);
            nameText = (TextView) itemView.findViewById(R.id.jifentwotextname);
            introText = (TextView) itemView.findViewById(R.id.jifentwojianjie);
            priceText = (TextView) itemView.findViewById(R.id.jifentwojfmunmon);
        }

        @Override public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v,items.get(getPosition()));
            }
        }
    }

    private class ThreeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemClickListener listener;
        private ImageView imageView;

        private ThreeViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            imageView = (ImageView) itemView.findViewById(R.id.jifenthereeimage);
        }

        @Override public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v,items.get(getPosition()));
            }
        }
    }

    private void bindOneHolder(final OneViewHolder holder, int position) {
        TIntegralGoodsList item = items.get(position);
        // Shows the loading placeholder until the image arrives and the error image if loading
        // fails; both source and result are cached on disk.
        Glide
                .with(context)
                .load(item.titleImage)
                .placeholder(R.mipmap.jiazai)
                .error(R.mipmap.lodinserr)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(holder.imageView);
        holder.nameText.setText(item.integralTitle);
        holder.introText.setText(item.intro);
        // The price line joins points and express fee; for example, integral 500 and express 10
        // give "500积分10元".
        holder.priceText.setText(item.integral+"积分"+item.express+"元");
    }

    private void bindTwoHolder(final TwoViewHolder holder, int position) {
        TIntegralGoodsList item = items.get(position);
        Glide
                .with(context)
                .load(item.titleImage)
                .placeholder(R.mipmap.jiazai)
                .error(R.mipmap.lodinserr)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(holder.imageView);
        holder.nameText.setText(item.integralTitle);
        // Remaining stock is the total minus the number exchanged; for example, allNumber 100 and
        // exNumber 30 display "库存70件".
        int noTotuicount = item.allNumber - item.exNumber;
        holder.introText.setText("库存"+noTotuicount+"件");
        holder.priceText.setText(item.integral+"积分"+item.express+"元");
    }

    /**
     * Three-span rows bind only the image, since this holder has no text views.
     */
    private void bindThreeHolder(final ThreeViewHolder holder, int position) {
        TIntegralGoodsList item = items.get(position);
        Glide
                .with(context)
                .load(item.titleImage)
                .placeholder(R.mipmap.jiazai)
                .error(R.mipmap.lodinserr)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(holder.imageView);
    }

    public interface ItemClickListener{
        /**
         * content is the TIntegralGoodsList at the clicked position.
         */
        void onItemClick(View view, Object content);
    }
}
