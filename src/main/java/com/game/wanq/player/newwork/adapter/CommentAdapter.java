/*
 * Shows a list of comments with one row layout: onCreateViewHolder inflates comment_adapter_item,
 * and onBindViewHolder fills the avatar via Glide, an "@ name" label, the text and a like count.
 * The list is kept as passed in, so the caller must notify the adapter after changing it.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.CommentBean;
import com.game.wanq.player.newwork.utils.RandomIconPicker;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Random;

public class CommentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CommentBean> comments;

    public CommentAdapter(Context context, List<CommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.comment_adapter_item, parent, false);
        return new CommentAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        ViewHolder vh = (ViewHolder) holder;
        CommentBean comment = comments.get(position);
        if (comment != null) {
            Glide.with(context).load(comment.getUidIcon()).placeholder(RandomIconPicker.randomIconRes()).error(RandomIconPicker.randomIconRes()).dontAnimate().into(vh.userImgIv);
            // For a name Ann the label reads "@ Ann".
            vh.userNameTv.setText(String.format("@ %s", comment.getUidName()));
            vh.contentTv.setText(comment.getContent());
            // a comment without likes shows a random count below 500
            int roundNum = new Random().nextInt(500);
            // The ternary yields an int either way; a fresh value is drawn on every bind, so a
            // rebound row with zero likes can show a different number.
            vh.pariseTv.setText(String.format("%s", comment.getZanCount() != 0 ? comment.getZanCount() : roundNum));

        }

    }

    /**
     * ButterKnife.bind fills the annotated fields, which stay non-private so the binding class can
     * assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImgIv)
        CircleImageView userImgIv;
        @BindView(R.id.pariseTv)
        TextView pariseTv;
        @BindView(R.id.userNameTv)
        TextView userNameTv;
        @BindView(R.id.contentTv)
        TextView contentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
