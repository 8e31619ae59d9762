/*
 * Shows a list of clubs in a RecyclerView and reports the club whose row is tapped to an optional
 * listener. The list passed to the constructor is kept by reference and read on every count and
 * bind. onCreateViewHolder inflates a row whose views are found by the holder, then
 * onBindViewHolder fills it for one position. A null list counts as zero rows.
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

import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.MatchClubBean;
import com.wanq.create.player.R;

import java.util.List;

public class SelectClubAdapter extends RecyclerView.Adapter<SelectClubAdapter.ViewHolder> {

    private Context context;
    private List<MatchClubBean> clubs;
    private OnSelectClubListener listener;
    public SelectClubAdapter(Context context, List<MatchClubBean> clubs) {
        this.context = context;
        this.clubs = clubs;
    }
    @Override
    public int getItemCount() {
        return this.clubs != null ? clubs.size() : 0;
    }

    public void setOnSelectClubListener(OnSelectClubListener listener) {
        this.listener = listener;
    }

    @Override
    //常用数据绑定
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
           MatchClubBean club = clubs.get(position);
            // Address and name are joined with no separator, so address "A" and name "B" show as
            // "AB".
            holder.nameTv.setText(String.format("%s%s", club.getAddress(), club.getName()));
           // Glide loads the icon through the adapter's context and puts it into the row image,
           // cropped to fill it.
           DrawableRequestBuilder requestManager = Glide.with(context).load(club.getIcon());
            requestManager.centerCrop();
            requestManager.into(holder.clubImg);
            // Each bind sets a new click handler on the row, so a recycled row reports the club it
            // now shows. The listener is read at tap time, so one set after binding still receives
            // taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(club);
                    }
                }
            });
    }

    @NonNull
    @Override
    //创建视图
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // attachToRoot is false because the RecyclerView adds the row itself; parent only
            // supplies layout parameters.
            View view = inflater.inflate(R.layout.select_club_dialog_adapter_item, parent, false);
         ViewHolder viewHolder = new ViewHolder(view);
           return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView clubImg;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills nameTv and clubImg from the row, and throws if either view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSelectClubListener {
        void onSelect(MatchClubBean club);
    }
}
