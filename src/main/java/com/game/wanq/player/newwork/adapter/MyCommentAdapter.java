/*
 * Shows a list of comments, each row with the commenter's icon, an @-prefixed name, the text and a
 * like count. Rows come from one layout and are filled from the entry at the bound position. The
 * list is kept by reference, so the item count is its size at call time.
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
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Random;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder> {
    private Context context;
    private List<CommentBean> comments;

    public MyCommentAdapter(Context context, List<CommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it yet.
        View adapterItem = LayoutInflater.from(context).inflate(R.layout.comment_adapter_item, viewGroup, false);
        return new ViewHolder(adapterItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final CommentBean comment = comments.get(i);
        if (comment != null) {
            Glide.with(context)
                    .load(comment.getUidIcon())
                    .into(viewHolder.userImgIv);
            // For the name abc this shows "@ abc"; a null name is formatted as the text null.
            viewHolder.userNameTv.setText("@ " + String.format("%s",comment.getUidName()));
            viewHolder.contentTv.setText(comment.getContent());
            // a comment without likes shows a random count below 500
            Random random=new Random();
            final int randomCount = random.nextInt(500);
            // The random value is drawn again on each bind, so a row with a zero count can show a
            // different number from 0 to 499 each time it is rebound. A nonzero count is shown as
            // it is.
            viewHolder.pariseTv.setText(String.format("%s",comment.getZanCount()==0 ? randomCount : comment.getZanCount()));
        }
    }

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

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
