/*
 * Shows match entries as image cards with titles, sizing each card from the screen width and
 * loading its image with Glide. The list is read by position at bind time, and getItemCount treats
 * a null list as empty. The inflater is built once in the constructor from the given context and
 * reused for every row.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.MatchIntoBean;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.wanq.create.player.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

public class IndexSkillLevelActiveAdapter extends RecyclerView.Adapter<IndexSkillLevelActiveAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MatchIntoBean> items;

    public IndexSkillLevelActiveAdapter(Context context, List<MatchIntoBean> items) {
        this.context = context;
        this.items = items;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MatchIntoBean item = items.get(position);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.containerFl.getLayoutParams();
        // Falls back to wrap-content params when the frame has none; width and height are
        // overwritten just below in either case.
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // If getScreenWidth returns 1080, the width is 1080 / 2 - 10 = 530 and the height
        // (int)(530 / 1.26) = 420, so cards keep the same shape on any screen.
        lp.width = DensityUtils.getScreenWidth(context) / 2 - 10;
        lp.height = (int) (lp.width / 1.26);
        holder.containerFl.setLayoutParams(lp);

        DrawableRequestBuilder requestBuilder = Glide.with(context).load(item.getImageList());
        // dontAnimate skips Glide's fade-in, so a recycled card swaps to its new image without a
        // crossfade.
        requestBuilder.dontAnimate();
        requestBuilder.into(holder.actionImage);
        holder.actionTitle.setText(item.getTitle());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.index_skill_level_active_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView actionImage;
        TextView actionTitle;
        FrameLayout containerFl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
