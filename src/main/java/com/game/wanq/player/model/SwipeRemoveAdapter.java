/*
 * Base for list adapters whose rows have a remove button beside the content. The final getView
 * wraps the subclass's item view in a slide-remove layout, and subclasses supply that item view
 * through getItemView. A tap on the remove button calls removeListener with the row position and
 * then redraws.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wanq.create.player.R;

public abstract class SwipeRemoveAdapter extends BaseAdapter{

    protected Context context;

    /**
     * Set directly by the user. While it is null, remove taps do nothing.
     */
    public OnRemoveListener removeListener;

    public interface OnRemoveListener {
        void onRemove(int position);
    }

    public SwipeRemoveAdapter(Context context){
        this.context = context;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        RemoveItemHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_left_slide_remove, parent, false);
            holder = new RemoveItemHolder();
            holder.contentLayout = (RelativeLayout) view.findViewById(R.id.view_content);
            holder.removeView = (TextView) view.findViewById(R.id.tv_remove);
            view.setTag(holder);
            // On first inflation the subclass gets a null convertView. The view it returns is
            // added once into the content container and kept in the holder.
            holder.itemView = getItemView(position, null, parent);
            holder.contentLayout.addView(holder.itemView);
        } else {
            holder = (RemoveItemHolder) view.getTag();
            // On reuse the existing item view is passed in and the return value is ignored.
            // Subclasses must therefore rebind into the passed view instead of returning a new
            // one.
            getItemView(position, holder.itemView, parent);
        }
        //删除事件
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind, so it reports the row's current
                // position. The listener removes the item, and the redraw then refreshes the rows.
                if(removeListener != null){
                    removeListener.onRemove(position);
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    /**
     * Builds or rebinds the content for a row. Its first result becomes the permanent child of
     * that row's container.
     */
    public abstract View getItemView(int position,View convertView,ViewGroup parent);

    private static class RemoveItemHolder {
        RelativeLayout contentLayout;
        View itemView;
        View removeView;
    }


}
