/*
 * Fills the nested three-column grid of PlayerVideoAdapter with one cell per VideoBean: a
 * thumbnail plus the creation time cut down to hours and minutes. The framework callbacks delegate
 * to createItemViewHolder and bindViewHolder. Taps are forwarded to an optional ItemClickListener
 * with the cell position and its bean.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.wanq.create.player.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlayerVideoAdapterAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<VideoBean> videoBeans;

    /**
     * PlayerVideoAdapter sets this for each nested grid; while it is null, taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PlayerVideoAdapterAdapter(Context context,List<VideoBean> videoBeans) {
        this.context = context;
        this.videoBeans = videoBeans;
    }

    @Override
    public int getItemCount() {
        return videoBeans != null ? videoBeans.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever returns this ViewHolder type.
        bindViewHolder((ViewHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.gameImageIv)
        ImageView gameImageIv;
        @BindView(R.id.timeTv)
        TextView timeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    @NonNull
    public PlayerVideoAdapterAdapter.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.player_video_item_2, parent, false);
        return new PlayerVideoAdapterAdapter.ViewHolder(view);
    }

    public void bindViewHolder(@NonNull PlayerVideoAdapterAdapter.ViewHolder holder, final int position) {
        final VideoBean videoBean = videoBeans.get(position);
        // A null entry is skipped, so a recycled holder keeps whatever its previous item set.
        if(videoBean != null) {
           try{
               Glide.with(context).load(videoBean.getImage()).into(holder.gameImageIv);
               // createTime must match yyyy-MM-dd HH:mm:ss; for a value ending in 18:30:05 the
               // cell shows 18:30. Parsing and formatting both use the default time zone, so the
               // hour shown is the stored hour.
               SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
               Date date = sdf.parse(videoBean.getCreateTime());
               sdf = new SimpleDateFormat("HH:mm");
               String time = sdf.format(date);
               holder.timeTv.setText(time);
               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       if(itemClickListener != null)
                           itemClickListener.onItemClick(position,videoBean);
                   }
               });
           }catch (ParseException e) {
               e.printStackTrace();
               holder.timeTv.setText("");
               holder.itemView.setOnClickListener(null);
           }
        }
    }

    public interface ItemClickListener{
        public void onItemClick(int position,VideoBean bean);
    }
}
