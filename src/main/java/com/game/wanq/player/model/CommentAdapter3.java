/*
 * Fills a list of a user's game comments, one row per TGRComment, showing the game's icon and
 * name, a star rating, the comment text, a relative time and a like count. Rows are built once and
 * then reused through a CommentHolder kept in each view's tag. Tapping the icon opens
 * GameXqingActivity for the comment's game. Tapping the text posts a request through HttpClient
 * and, on success, opens HFActivity with a TComment built from the row and the signed-in user's
 * stored profile. Each launch sets FLAG_ACTIVITY_NEW_TASK, so it also works from a non-Activity
 * context.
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
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.newwork.utils.AccountManager;
import com.game.wanq.player.model.bean.TComment;
import com.game.wanq.player.model.bean.TGRComment;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.GameXqingActivity;
import com.game.wanq.player.view.HFActivity;
import com.game.wanq.player.view.whget.MyListView;
import com.game.wanq.player.view.whget.RatingBarView;
import com.wanq.create.player.R;

import java.util.List;

import org.json.JSONObject;

public class CommentAdapter3 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. getCount treats null as empty, but getItem and getView index
     * the list directly, so both need a non-null list.
     */
    private List<TGRComment> comments;
    private String replyText;
    /**
     * Rebuilt on each successful reply request and handed to HFActivity, so only the most recent
     * one is kept.
     */
    private TComment replyComment;

    public CommentAdapter3(Context context, List<TGRComment> comments) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return null != comments ? comments.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CommentHolder holder;
        // Only a fresh inflation looks up the child views; a recycled row reuses the holder stored
        // in its tag and skips the findViewById calls.
        if (null == convertView) {
            view = inflater.inflate(R.layout.wanq_gren_pl_items_layout, parent, false);
            holder = new CommentHolder();
            holder.icon = (ImageView) view.findViewById(R.id.grenplicon);
            holder.name = (TextView) view.findViewById(R.id.grenplname);
            holder.ratingBar = (RatingBarView) view.findViewById(R.id.grplbarview);
            holder.content = (TextView) view.findViewById(R.id.grenpltext);
            holder.oldText = (TextView) view.findViewById(R.id.grentitmeOld);
            holder.zanCount = (TextView) view.findViewById(R.id.grenzan);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CommentHolder) view.getTag();
        }
        // parent must be a MyListView, or the cast fails. While layoutPending is set, the view comes
        // back with whatever it held before.
        if (((MyListView) parent).layoutPending) return view;
        final TGRComment comment = comments.get(position);
        Glide.with(context).load(comment.typeObjicon).priority(Priority.HIGH).into(holder.icon);
        holder.name.setText(comment.typeObjname);
        // The score is halved for the star bar, e.g. 7 becomes 3.5. The double is turned into text
        // and parsed back because setStarMark takes a float.
        holder.ratingBar.setStarMark(Float.parseFloat(comment.score / 2.0 + ""));
        holder.ratingBar.setMarkOk(false);
        holder.content.setText(comment.content);
        // The raw time value is turned into relative text by AppUtils.formatTimeAgo.
        holder.oldText.setText(AppUtils.getInstance(context).formatTimeAgo(comment.time));
        holder.zanCount.setText(comment.zanCount + "");
        // Listeners are replaced on every bind, so a reused row always acts on the comment it now
        // shows. comment is final so the anonymous classes can capture it.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开游戏信息页
                Intent intent = new Intent(context, GameXqingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The game to open is passed as the "gameid" extra, set to the comment's
                // typeObjid.
                intent.putExtra("gameid", comment.typeObjid);
                context.startActivity(intent);
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyText = "";
                openReply(comment);
            }
        });
        return view;
    }

    /**
     * Sends the comment's typeObjid and pid, with a leading 1, through RequestParams.buildParams.
     * The reply screen opens only inside onSuccess. Nothing is shown on failure, and a response
     * that is not valid JSON is caught and only logged.
     */
    private void openReply(final TGRComment comment) {
        try {
            HttpClient.getInstance(context).post("http://games.example/api/tcommentApi/listReturn",
                    RequestParams.getInstance(context).buildParams(1, comment.typeObjid, comment.pid),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                try {
                                    obj.getString("datas");
                                } catch (Exception e) {

                                }

                                PrefsHelper prefs = PrefsHelper.getInstance(context);
                                // The TComment takes its id, score, content, like and dislike
                                // counts and time from the row. Its author fields come from the
                                // signed-in user's id and the user name and icon stored in
                                // PrefsHelper, empty if unset. The remaining slots are filled with
                                // empty strings, false and 0.
                                replyComment = new TComment(comment.pid,"","","",1,comment.typeObjid,comment.score,
                                        comment.content, AccountManager.getInstance(context).getUserId(),comment.zanCount,
                                        comment.caiCount,comment.time,"",prefs.getString(prefs.userNameKey,""),"",
                                        prefs.getString(prefs.iconKey,""),"",false,false,0,0);
                                Intent intent = new Intent(context, HFActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The "pid" extra carries the game's typeObjid, not the comment's
                                // pid.
                                intent.putExtra("pid", comment.typeObjid);
                                intent.putExtra("name", comment.typeObjname);
                                intent.putExtra("icon", comment.typeObjicon);
                                intent.putExtra("score", comment.score);
                                // The TComment travels in a Bundle as a Serializable under
                                // "hfobject", so TComment has to implement Serializable.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("hfobject", replyComment);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the six child views of one row so that rebinding does not search the view tree again.
     */
    private class CommentHolder {
        private ImageView icon;
        private TextView name;
        private RatingBarView ratingBar;
        private TextView content;
        private TextView oldText;
        private TextView zanCount;
    }
}
