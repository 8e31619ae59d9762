/*
 * Shows a list of MatchIntoBean entries as titled cards over a background image, each opening a
 * detail screen when tapped. The constructor keeps the caller's list. onCreateViewHolder inflates
 * a card, and onBindViewHolder sets the title, loads the background with Glide and attaches a
 * click handler. That handler starts IndexMatchJoinDetailActivity with the entry's pid as an
 * extra.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.activity.IndexMatchJoinDetailActivity;
import com.game.wanq.player.newwork.bean.MatchIntoBean;
import com.wanq.create.player.R;

import java.util.List;

public class IndexMatchJoinElectricAdapter extends RecyclerView.Adapter<IndexMatchJoinElectricAdapter.ViewHolder> {

    private Context context;

    private List<MatchIntoBean> items;


    public IndexMatchJoinElectricAdapter(Context context, List<MatchIntoBean> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no cards are requested.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.index_match_join_electric_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // matchInto is final so the click handler captures this row's bean. Every bind attaches a
        // fresh handler to the recycled row.
        final MatchIntoBean matchInto = items.get(position);
        if (matchInto != null) {

            holder.titleTv.setText(matchInto.getTitle());
            // Glide loads whatever getImageList returns as the background source.
            Glide.with(context).load(matchInto.getImageList()).into(holder.backGroundImg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, IndexMatchJoinDetailActivity.class);
                    // The pid travels under the key "data_pid", and the receiving activity has to
                    // read that same key.
                    intent.putExtra("data_pid", matchInto.getPid());
                    // Starts the activity through the adapter's stored context.
                    context.startActivity(intent);
                }
            });
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.backGroundImg)
        ImageView backGroundImg;
        @BindView(R.id.addYouMatchBtn)
        Button addYouMatchBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
