/*
 * Lists a user's uploaded videos (ItemData) using the same row layout, and each row spans the full
 * grid width. A row shows the cover, a badge while the video's review state is not "1", the
 * creation date and the length as minutes:seconds. Tapping the row reveals the play icon. The icon
 * opens SpingGdActivity with the whole list when state is "1"; otherwise it shows a toast: "待审核"
 * (pending review) for 0 and "审核未通过" (not approved) for any other number.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.game.wanq.player.model.bean.ItemData;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.SpingGdActivity;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TiewengrenRecycleAdaptert extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<ItemData> items;
    private AppUtils helper;

    public TiewengrenRecycleAdaptert(Context context, List<ItemData> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        helper = AppUtils.getInstance(this.context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wanq_tiewen_item, parent, false);
        return new TiewengrenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TiewengrenViewHolder viewHolder = (TiewengrenViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Returning the full span count puts one item on each row.
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    private class TiewengrenViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private ImageView playIcon;
        private RelativeLayout playLayout;

        private TextView contentText;

        private LinearLayout likeLayout;
        private TextView likeCount;
        private ImageView likeIcon;

        private CircleImageView userIcon;
        private TextView userName;
        private TextView userIntro;

        private TextView dateText;
        private TextView durationText;
        /**
         * The review-status badge, visible only while state is not "1".
         */
        private RelativeLayout typeLayout;


        public TiewengrenViewHolder(View itemView) {
            super(itemView);
            this.playLayout = (RelativeLayout) itemView.findViewById(R.id.shouyeoneLlayoutLin);
            this.playIcon = (ImageView) itemView.findViewById(R.id.tiewenImageIcon);
            this.typeLayout = (RelativeLayout) itemView.findViewById(R.id.vdeidTypeLinear);

            this.contentText = (TextView) itemView.findViewById(R.id.tiewencontext);
            this.coverImage = (ImageView) itemView.findViewById(R.id.tiewenImage);

            this.likeLayout = (LinearLayout) itemView.findViewById(R.id.tiwendianzanlayout);
            this.likeCount = (TextView) itemView.findViewById(R.id.tiewenscshu);
            this.likeIcon = (ImageView) itemView.findViewById(R.id.tiewenZan);

            this.userIcon = (CircleImageView) itemView.findViewById(R.id.tiewenusericon);
            this.userName = (TextView) itemView.findViewById(R.id.tiewenUsername);
            this.userIntro = (TextView) itemView.findViewById(R.id.tiewenuserjianjie);

            this.dateText = (TextView) itemView.findViewById(R.id.grenriqi);
            this.durationText = (TextView) itemView.findViewById(R.id.grenshijian);
        }
    }

    private void bindItem(final TiewengrenViewHolder holder, final int position) {
        // Kept final so the play-icon listener can read this item's state later.
        final ItemData data = items.get(position);

        String image = data.image;
        String vodeurl = data.imageAll;

        // The cover loads straight into the ImageView, so Glide replaces any earlier request made
        // for a reused row.
        Glide.with(context).load(image).into(holder.coverImage);
        holder.coverImage.setVisibility(View.VISIBLE);
        holder.contentText.setVisibility(View.GONE);
        // Tapping the row only reveals the play icon; navigation happens from the icon itself.
        holder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.coverImage.setVisibility(View.VISIBLE);
            }
        });

        // state must be non-null here, since equals is called on it before any check.
        if (data.state.equals("1")) {//视频是否通过审核
            holder.typeLayout.setVisibility(View.GONE);

        } else if (!data.state.equals("1")) {
            holder.typeLayout.setVisibility(View.VISIBLE);
        }
        // One try covers both the date and the length, so a bad createTime also skips the length.
        // Both TextViews then keep whatever a recycled row last showed.
        try {
            // createTime must match "yyyy-MM-dd HH:mm:ss"; only the date part is shown.
            Date dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(data.createTime);
            String ymd=new SimpleDateFormat("yyyy-MM-dd").format(dt);
            if (dt != null) {
                holder.dateText.setText(ymd);
            }
            String vtime = "0:00";
            // videoLength is read as whole seconds. For example, 7 gives "00:07", 45 gives "00:45"
            // and 125 gives 125/60 = 2 and 125%60 = 5, so "2:05". Minutes are not zero-padded. A
            // null or non-numeric value throws and is caught, leaving the text unchanged.
            Integer time1 = Integer.parseInt(data.videoLength);
            if (time1 < 60) {
                vtime = "00:" + (time1 < 10 ? "0" : "") + time1;
            } else if (time1 >= 60) {
                int i = time1 % 60;
                vtime = time1 / 60 + ":" + (i < 10 ? "0" : "") + i;
            }
            holder.durationText.setText(vtime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.state.equals("1")) {//视频是否通过审核
                    Intent intent = new Intent(
                            context,
                            SpingGdActivity.class);
                    Bundle bundle = new Bundle();
                    // List is not Serializable itself, so this cast throws unless the list passed
                    // to the constructor is a serializable implementation such as ArrayList.
                    bundle.putSerializable("listObject", (Serializable) items);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    if (data.state != null) {
                        // Any non-numeric state throws NumberFormatException inside the click
                        // handler, because nothing here catches it.
                        int resultid = Integer.parseInt(data.state);
                        switch (resultid) {
                            case 0:
                                Toast.makeText(context, "待审核", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(context, "审核未通过", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }

            }
        });


    }
}
