/*
 * Backs a ListView with the TComment list of one TGame. getView inflates a row once, caches its
 * views in a holder on the row's tag, and then refills every field for the comment at that
 * position. It loads the avatar with Glide and formats the time as time-ago through AppUtils. The
 * game is used only when a comment's text is tapped: openReply sends the game's pid, name, icon
 * and score, plus the whole comment as a Serializable extra, to HFActivity.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.model.bean.TComment;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.HFActivity;
import com.game.wanq.player.view.whget.RatingBarView;
import com.wanq.create.player.R;

import java.util.List;

/**
 * Comments on one game. Each row shows the commenter, the stars (half the score), the time, the
 * text, the reply count and the like count; tapping the text opens the reply screen for that
 * comment.
 */
public class CommentAdapter2 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TComment> comments;
    private TGame game;

    public CommentAdapter2(Context context, List<TComment> comments, TGame game) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
        this.game = game;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return null != comments ? comments.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.wanq_game_pl_items_layout, parent, false);
            holder = new CommentHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.gameplicon);
            holder.name = (TextView) convertView.findViewById(R.id.gameplname);
            holder.ratingBar = (RatingBarView) convertView.findViewById(R.id.gameplbarview);
            holder.time = (TextView) convertView.findViewById(R.id.gamepltime);
            holder.content = (TextView) convertView.findViewById(R.id.gamepltext);
            holder.zanCount = (TextView) convertView.findViewById(R.id.gameplzan);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        final TComment comment = comments.get(position);
        Glide.with(context).load(comment.uidIcon).priority(Priority.HIGH).into(holder.icon);
        holder.name.setText(comment.uidName);
        // The star mark is half the score, e.g. a score of 8 shows 4 stars.
        holder.ratingBar.setStarMark(comment.score == null ? 0f : (float) (comment.score / 2.0));
        holder.ratingBar.setMarkOk(false);
        holder.time.setText(AppUtils.getInstance(context).formatTimeAgo(comment.time));
        holder.content.setText(comment.content);
        holder.zanCount.setText(comment.zanCount + "");
        // The listener is set again on every bind, so a recycled row opens the reply for the
        // comment it now shows, not the one it first showed.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReply(comment);
            }
        });
        return convertView;
    }

    /**
     * 打开该评论的回复页
     */
    private void openReply(TComment comment) {
        Intent intent = new Intent(context, HFActivity.class);
        // NEW_TASK lets startActivity work when the context is not an Activity, which Android
        // requires for such contexts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pid", game.pid);
        intent.putExtra("name", game.name);
        intent.putExtra("icon", game.icon);
        intent.putExtra("score", game.score);
        Bundle bundle = new Bundle();
        // The comment travels whole under the key "hfobject", next to the game fields above.
        bundle.putSerializable("hfobject", comment);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private class CommentHolder {
        private ImageView icon;
        private TextView name;
        private RatingBarView ratingBar;
        private TextView time;
        private TextView content;
        private TextView zanCount;
    }
}
