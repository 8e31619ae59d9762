/*
 * Shows a list of contest posts, each row giving the author, title, cover, play and comment
 * counts, a result banner, and praise and comment buttons. onBindViewHolder fills a row from one
 * ForumDetailBean and attaches click handlers. A tap on the row opens a detail screen, the praise
 * icon flips at once and then reports to the server, and the comment icon opens a dialog. Every
 * row's server calls go through one shared CommentRepository. Replies can arrive after a holder is
 * rebound, so the holder records its current item in boundItem, and the callbacks that change the
 * praise icon ignore replies for any other item.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.activity.ElectricContestDetailDetailActivity;
import com.game.wanq.player.newwork.activity.view.CommentDialog;
import com.game.wanq.player.newwork.bean.ForumDetailBean;
import com.game.wanq.player.newwork.bean.PraiseBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.request.CommentRepository;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;

public class ElectricContestDetailAdapter extends RecyclerView.Adapter<ElectricContestDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, and read on every bind and count, so callers that change it
     * must notify the adapter.
     */
    private List<ForumDetailBean> forumDetailList;
    /**
     * Built once with the adapter's context and shared by every row's praise requests and comment
     * dialogs.
     */
    private CommentRepository contestApi;

    public ElectricContestDetailAdapter(Context context, List<ForumDetailBean> forumDetailList) {
        this.context = context;
        this.forumDetailList = forumDetailList;

        this.contestApi = new CommentRepository(context);
    }

    @NonNull
    @Override
    public ElectricContestDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent so it gets layout params, but not attached, because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.user_competition_item, viewGroup, false);
        ElectricContestDetailAdapter.ViewHolder holder = new ElectricContestDetailAdapter.ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager gets a span lookup; any other manager is left as it was set.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // 如果是Gridview的布局管理器
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    // Every position takes two spans, so in a two-span grid each post fills a
                    // whole row.
                    return 2;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ElectricContestDetailAdapter.ViewHolder vh, int i) {
        ForumDetailBean item = forumDetailList.get(i);
        // Recorded before the null check, so a null entry also breaks the link to the previous
        // item and that item's pending callbacks stop touching this row.
        vh.boundItem = item;
        if (item != null) {
            Glide.with(context).load(item.getUserIcon()).into(vh.userImgIv);
            vh.userNameTv.setText(item.getUserNickname());
            vh.userIntroTv.setText(item.getUserIntro());
            vh.titleTv.setText(item.getTitle());
            Glide.with(context).load(item.getVideoImage()).into(vh.centerImgIv);

            // Both counts go through %s, so a null count prints as the text null; for example 120
            // and 8 give "120 次播放 · 8 条评论".
            vh.playTotalNumberTv.setText(String.format("%s 次播放 · %s 条评论", item.getShowNum(), item.getPlCount()));

            String currentUserExamPid = item.getUserSignTeamPid();
            String winnerExamPid = item.getWinTeamPid();

            // The result banner shows only once a winning team pid is set. A user with no signed
            // team pid sees the fail background.
            if (StringUtil.isEmpty(winnerExamPid)) {
                vh.competitionResultLL.setVisibility(View.GONE);
            } else {
                vh.competitionResultLL.setVisibility(View.VISIBLE);

                // For example, winner A and user A give the success background, while winner A and
                // user B give the fail one.
                if (winnerExamPid.equals(currentUserExamPid)) {
                    vh.competitionResultLL.setBackgroundResource(R.mipmap.icon_success_bg);
                } else {
                    vh.competitionResultLL.setBackgroundResource(R.mipmap.icon_fail_bg);
                }
            }

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ElectricContestDetailDetailActivity.class);
                    // The whole bean goes in as the extra, so the detail screen receives its own
                    // copy to read.
                    intent.putExtra("electric_data", item);
                    context.startActivity(intent);
                }
            });

            vh.praiseImgIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the tag "1" marks the item as praised
                    String tag = (String) vh.praiseImgIv.getTag();

                    // Optimistic toggle: the icon changes before the server answers, so tag 1
                    // becomes 0 with the before-praise icon, and anything else becomes 1.
                    if ("1".equals(tag)) {
                        vh.praiseImgIv.setTag("0");
                        vh.praiseImgIv.setImageResource(R.mipmap.icon_before_praise);
                    } else {
                        vh.praiseImgIv.setTag("1");
                        vh.praiseImgIv.setImageResource(R.mipmap.icon_after_praise);
                    }

                    int type = 1;
                    String pid = item.getPid();
                    // The request carries only the post pid and type 1, not the new praised state.
                    contestApi.updatePraise(pid, type, new ICallback() {
                        @Override
                        protected void onSuccess(int code, String msg, Object stringData) {
                            String data = (String) stringData;
                            handleResult(code, msg, data);
                        }

                        @Override
                        protected void onFail(Call call, Throwable t) {
                            // If the holder now shows another post, restoring the icon would
                            // corrupt that row, so the failure is dropped.
                            if (vh.boundItem != item) {
                                return;
                            }
                            // Restores the state captured before the click; for example, an old
                            // tag of 1 goes back to praised even though the click had cleared it.
                            if ("1".equals(tag)) {
                                vh.praiseImgIv.setTag("1");
                                vh.praiseImgIv.setImageResource(R.mipmap.icon_after_praise);
                            } else {
                                vh.praiseImgIv.setTag("0");
                                vh.praiseImgIv.setImageResource(R.mipmap.icon_before_praise);
                            }
                        }

                        protected void handleResult(int code, String msg, String data) {
                            // Only code 0 shows the server message, and no code changes the icon
                            // set by the click.
                            if (code == 0) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });

            vh.commentImgIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets a VideoBean that carries only the post pid, which is all it
                    // needs to address the comments.
                    VideoBean data = new VideoBean();
                    data.setPid(item.getPid());
                    CommentDialog dialog = new CommentDialog(context, data, contestApi);
                    dialog.setCommentCountListener(new CommentDialog.CommentCountListener() {
                        @Override
                        public void onCountChanged(int count) {
                            // Rewrites the counts line with the dialog's new comment count and the
                            // bean's play count; the bean's own comment count stays unchanged.
                            vh.playTotalNumberTv.setText(String.format("%s 次播放 · %s 条评论", item.getShowNum(), count));
                        }
                    });
                    dialog.show();
                }
            });

            {
                int type = 1;
                String pid = item.getPid();
                // Fetched on every bind, so a row scrolled back into view asks the server again,
                // and until the reply arrives the icon keeps whatever tag the holder last had.
                contestApi.loadPraiseState(type, pid, new ICallback() {
                    @Override
                    protected void onSuccess(int code, String msg, Object objData) {
                        PraiseBean data = (PraiseBean) objData;
                        handleState(code, msg, data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {}

                    protected void handleState(int code, String msg, PraiseBean data) {
                        if (vh.boundItem != item) {
                            return;
                        }
                        if (code == 0) {
                            // Under code 0, a non-null PraiseBean means praised and a null one
                            // means not praised; any other code, or a failure, leaves the icon as
                            // it is.
                            if (data != null) {
                                vh.praiseImgIv.setTag("1");
                                vh.praiseImgIv.setImageResource(R.mipmap.icon_after_praise);
                            } else {
                                vh.praiseImgIv.setTag("0");
                                vh.praiseImgIv.setImageResource(R.mipmap.icon_before_praise);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return forumDetailList != null ? forumDetailList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userImgIv)
        CircleImageView userImgIv;
        @BindView(R.id.addFriendBtn)
        Button addFriendBtn;
        @BindView(R.id.moreImgIv)
        ImageView moreImgIv;
        @BindView(R.id.operationLL)
        LinearLayout operationLL;
        @BindView(R.id.userNameTv)
        TextView userNameTv;
        @BindView(R.id.userIntroTv)
        TextView userIntroTv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.centerImgIv)
        ImageView centerImgIv;
        @BindView(R.id.competitionResultTv)
        TextView competitionResultTv;
        @BindView(R.id.competitionResultLL)
        LinearLayout competitionResultLL;
        @BindView(R.id.playTotalNumberTv)
        TextView playTotalNumberTv;
        @BindView(R.id.praiseImgIv)
        ImageView praiseImgIv;
        @BindView(R.id.commentImgIv)
        ImageView commentImgIv;
        @BindView(R.id.talkPrivateImgIv)
        ImageView talkPrivateImgIv;

        /**
         * The item last bound to this holder, compared by reference in the async callbacks; it is
         * null after binding a null entry.
         */
        ForumDetailBean boundItem;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class, so every id must
            // exist in user_competition_item or this throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
