/*
 * Shows a list of TPlayerMainData forum posts, one row each, and every row spans the full width of
 * a grid. bindItem reads each post's forum and picks one of three looks. A media URL ending in
 * ".mp4" shows the video cover and a play icon that opens LunBoView2Activity with the whole list.
 * A plain image shows the cover, and tapping it opens ContentActivity by pid. Anything else shows
 * only the intro text. Likes are toggled on the device only: the shared likedForums set and each
 * post's zanCount are changed in place, so a rebound row shows the same state.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TForumDetail;
import com.game.wanq.player.model.bean.TPlayerMainData;
import com.game.wanq.player.view.ContentActivity;
import com.game.wanq.player.view.LunBoView2Activity;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TiewenRecycleAdaptertuijian extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<TPlayerMainData> items;
    /**
     * Posts liked while this adapter lives. Membership goes by TForumDetail's equals and hashCode,
     * and the set is empty again when a new adapter is built.
     */
    private Set<TForumDetail> likedForums = new HashSet<>();


    public TiewenRecycleAdaptertuijian(Context context, ArrayList<TPlayerMainData> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wanq_tiewen_item, parent, false);
        return new TuijianViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TuijianViewHolder viewHolder = (TuijianViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so bindItem never runs against it.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Has effect only if the layout manager is set before the adapter is attached.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every position takes all spans, so a grid of any span count lays out one
                    // item per row.
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    private class TuijianViewHolder extends RecyclerView.ViewHolder {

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

        /**
         * The holder's own copy of the like state. It is reset from likedForums on each bind,
         * because holders are recycled across posts.
         */
        private boolean liked;



        public TuijianViewHolder(View itemView) {
            super(itemView);
            this.playLayout = (RelativeLayout) itemView.findViewById(R.id.shouyeoneLlayoutLin);
            this.contentText = (TextView) itemView.findViewById(R.id.tiewencontext);
            this.coverImage = (ImageView) itemView.findViewById(R.id.tiewenImage);
            this.playIcon = (ImageView) itemView.findViewById(R.id.tiewenImageIcon);

            this.likeLayout = (LinearLayout) itemView.findViewById(R.id.tiwendianzanlayout);
            this.likeCount = (TextView) itemView.findViewById(R.id.tiewenscshu);
            this.likeIcon = (ImageView) itemView.findViewById(R.id.tiewenZan);

            this.userIcon = (CircleImageView) itemView.findViewById(R.id.tiewenusericon);
            this.userName = (TextView) itemView.findViewById(R.id.tiewenUsername);
            this.userIntro = (TextView) itemView.findViewById(R.id.tiewenuserjianjie);
        }
    }

    private void bindItem(final TuijianViewHolder holder, final int position) {

        TPlayerMainData data = items.get(position);

        // The forum must be non-null, since its fields are read right away.
        final TForumDetail forum = data.forum;

        String image = forum.videoImage;
        final String vodeurl = forum.contentIntroMedia;

        Log.i("6188","--vediourl-->>"+vodeurl);
        // Video is detected only by the ".mp4" suffix, and endsWith is case-sensitive, so ".MP4"
        // falls through to the image branch. The cover loaded here is videoImage, not the video
        // itself.
        if (!TextUtils.isEmpty(vodeurl) && vodeurl.endsWith(".mp4")) {
            Glide.with(context).load(image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(holder.coverImage);

            holder.coverImage.setVisibility(View.VISIBLE);
            holder.contentText.setVisibility(View.GONE);
            // The play icon starts hidden; the first tap on the row reveals it, and a tap on the
            // icon then opens the player.
            holder.playIcon.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.tiewenImageIconText).setVisibility(View.GONE);
            holder.playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.playIcon.setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.tiewenImageIconText).setVisibility(View.VISIBLE);
                    holder.coverImage.setVisibility(View.VISIBLE);
                }
            });

            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(
                            context,
                            LunBoView2Activity.class);
                    Bundle bundle = new Bundle();
                    // The whole list and this position are sent so the player can start at this
                    // post. Every TPlayerMainData must be serializable for the Bundle to carry it.
                    bundle.putSerializable("listObject", items);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    // NEW_TASK lets startActivity work even when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                }
            });
        } else if (!TextUtils.isEmpty(image)) {
            holder.coverImage.setVisibility(View.VISIBLE);
            holder.contentText.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.tiewenImageIconText).setVisibility(View.GONE);
            Glide.with(context).load(image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .into(holder.coverImage);

            // Each bind sets a fresh listener on playLayout, so a recycled row does not keep the
            // previous post's reveal-icon handler.
            holder.playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(
                            context,
                            ContentActivity.class);
                    intent.putExtra("pid",forum.pid);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } else {
            // No usable video or image, so only contentIntroText is shown.
            holder.coverImage.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.tiewenImageIconText).setVisibility(View.GONE);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(forum.contentIntroText);
            holder.playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(
                            context,
                            ContentActivity.class);
                    intent.putExtra("pid",forum.pid);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }

        // The count is turned into a String, because setText(int) would treat the number as a
        // resource id.
        holder.likeCount.setText(""+forum.zanCount);
        holder.liked = likedForums.contains(forum);
        holder.likeIcon.setSelected(holder.liked);
        holder.likeCount.setSelected(holder.liked);

        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping toggles the like. Example: zanCount 5 goes to 6 on the first tap and
                // back to 5 on the second. The count lives on the forum object, so it survives
                // rebinding the same post.
                if (!holder.liked) {
                    holder.liked = true;
                    likedForums.add(forum);
                    forum.zanCount += 1;
                    holder.likeCount.setText(""+forum.zanCount);
                    holder.likeIcon.setSelected(true);
                    holder.likeCount.setSelected(true);
                } else {
                    holder.liked = false;
                    likedForums.remove(forum);
                    forum.zanCount -= 1;
                    holder.likeCount.setText(""+forum.zanCount);
                    holder.likeIcon.setSelected(false);
                    holder.likeCount.setSelected(false);
                }
            }
        });

        Glide.with(context).load(forum.userIcon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(holder.userIcon);
        holder.userName.setText(forum.userNickname);
        // The intro line under the user name shows the same contentIntroText as the text-only
        // body.
        holder.userIntro.setText(forum.contentIntroText);


    }
}
