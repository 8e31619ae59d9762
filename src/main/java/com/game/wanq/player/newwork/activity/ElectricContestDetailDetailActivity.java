/*
 * Shows one competition entry passed in as the "electric_data" extra: the poster, the title, the
 * play and comment counts, a result banner coloured by whether the user's team won, and the
 * comment list. initViews reads the entry and builds the repository. initData then fills the views
 * and starts loadPraiseState and loadComments, both keyed by the entry's pid. The praise state
 * lives in the praise icon's tag, which flipPraise toggles. Sending a comment posts it through
 * postComment, which then reloads the list.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.adapter.MyCommentAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.CommentBean;
import com.game.wanq.player.newwork.bean.ForumDetailBean;
import com.game.wanq.player.newwork.bean.PraiseBean;
import com.game.wanq.player.newwork.request.CommentRepository;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.view.whget.MyRecyclerView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

//电竞：我的活动中的某一条
public class ElectricContestDetailDetailActivity extends BaseActivity {

    @BindView(R.id.userImgIv)
    CircleImageView userImgIv;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.userIntroTv)
    TextView userIntroTv;
    @BindView(R.id.addFriendBtn)
    Button addFriendBtn;
    @BindView(R.id.talkPrivateImgIv)
    ImageView talkPrivateImgIv;
    @BindView(R.id.moreImgIv)
    ImageView moreImgIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.centerImgIv)
    ImageView centerImgIv;
    @BindView(R.id.playTotalNumberTv)
    TextView playTotalNumberTv;
    @BindView(R.id.operationLL)
    LinearLayout operationLL;
    @BindView(R.id.commentRecyclerView)
    MyRecyclerView commentRecyclerView;
    @BindView(R.id.competitionResultLL)
    LinearLayout competitionResultLL;
    @BindView(R.id.competitionResultTv)
    TextView competitionResultTv;
    @BindView(R.id.emptyTv)
    TextView emptyTv;
    @BindView(R.id.comment_edt)
    EditText comment_edt;
    @BindView(R.id.commentImgIv)
    ImageView commentImgIv;
    @BindView(R.id.praiseImgIv)
    ImageView praiseImgIv;
    @BindView(R.id.send_btn)
    Button send_btn;


    /**
     * Null when the extra is missing, and in that case initData fills no views and loads nothing.
     */
    private ForumDetailBean detail;
    private MyCommentAdapter commentAdapter;
    /**
     * Shared with commentAdapter; loadComments clears and refills this list in place so the
     * adapter sees each reload.
     */
    private List<CommentBean> comments = new ArrayList<>();
    private CommentRepository praiseRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.electric_contest_detail_detail_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        detail = (ForumDetailBean) getIntent().getSerializableExtra("electric_data");
        praiseRequest = new CommentRepository(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentRecyclerView.setLayoutManager(linearLayoutManager);
        commentRecyclerView.setHasFixedSize(true);
        //创建适配器
        commentAdapter = new MyCommentAdapter(this, comments);
        commentRecyclerView.setAdapter(commentAdapter);

        if (detail != null) {
            Glide.with(this).load(detail.getUserIcon()).into(userImgIv);
            userNameTv.setText(detail.getUserNickname());
            userIntroTv.setText(detail.getUserIntro());

            titleTv.setText(detail.getTitle());

            Glide.with(this).load(detail.getVideoImage()).into(centerImgIv);
            // Shows "N 次播放 · M 条评论" with M taken from the entry's own comment count; a later
            // loadComments replaces M with the size of the loaded list.
            playTotalNumberTv.setText(String.format("%s 次播放 · %s 条评论", detail.getShowNum(), detail.getPlCount()));

            String userSignTeamPid = detail.getUserSignTeamPid();
            String winTeamPid = detail.getWinTeamPid();
            // With no winning team pid the banner is hidden. Otherwise it gets the success colour
            // when the winner's pid equals the user's signed-up team pid, and the fail colour in
            // every other case. For example, winTeamPid "A" with userSignTeamPid "A" gives
            // success, while "A" with a null userSignTeamPid gives fail, because equals(null) is
            // false.
            if (StringUtil.isEmpty(winTeamPid)) {
                competitionResultLL.setVisibility(View.GONE);
            } else {
                competitionResultLL.setVisibility(View.VISIBLE);
                if (winTeamPid.equals(userSignTeamPid)) {
                    competitionResultLL.setBackgroundColor(getResources().getColor(R.color.competition_success_color));
                } else {
                    competitionResultLL.setBackgroundColor(getResources().getColor(R.color.competition_fail_color));
                }
            }

            loadPraiseState();

            // postComment sends type 3 with this same pid as typeObjid and then reloads with the
            // same pair.
            loadComments(detail.getPid(), 3, "new");

        }
    }

    /**
     * On a non-zero code, or on a failed request, the tag is never set, so it stays null.
     * flipPraise reads null as not praised, so the first tap in that state shows the praised icon.
     */
    private void loadPraiseState() {
        praiseRequest.loadPraiseState(1, detail.getPid(), new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object result) {
                handlePraise(code, message, (PraiseBean) result);
            }

            protected void handlePraise(int code, String message, PraiseBean result) {
                if (code == 0) {
                    if (result == null) {//就是没有点过赞
                        praiseImgIv.setTag("0");
                        //初始为没点过赞：
                        praiseImgIv.setImageResource(R.mipmap.icon_before_praise);
                    } else {
                        praiseImgIv.setTag("1");
                        praiseImgIv.setImageResource(R.mipmap.icon_after_praise);
                    }
                }
            }

            @Override
            protected void onFail(Call call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.commentImgIv, R.id.praiseImgIv, R.id.send_btn})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.commentImgIv:
                // Focus moves to the input before the keyboard call. toggleSoftInput shows the
                // keyboard when it is hidden and hides it when it is shown, so a second tap closes
                // it.
                comment_edt.setFocusable(true);
                comment_edt.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.praiseImgIv:
                // Tag and icon flip before the server answers. They are reverted on failure but not
                // on a non-zero code.
                flipPraise();
                //点赞或取消赞
                praiseRequest.updatePraise(detail.getPid(), 1, new ICallback() {
                    @Override
                    protected void onSuccess(int code, String message, Object result) {
                        handleUpdate(code, message, (String) result);
                    }

                    protected void handleUpdate(int code, String message, String result) {
                        // The result string is not used; a zero code only shows the server's
                        // message.
                        if (code == 0) {
                            Toast.makeText(ElectricContestDetailDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {
                        flipPraise();
                    }
                });
                break;
            case R.id.send_btn:
                // The text is checked after trimming, so input made of spaces counts as empty and
                // nothing is sent.
                String postMsg = comment_edt.getText().toString().trim();
                if (StringUtil.isEmpty(postMsg)) {
                    Toast.makeText(this, "评论消息为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                postComment(postMsg);
                break;
        }
    }

    /** Switches the praise tag ("1" means praised) and its icon to the other state. */
    private void flipPraise() {
        // "1".equals(...) is false for a null tag or a "0" tag, so any state other than praised
        // flips to praised.
        if ("1".equals(praiseImgIv.getTag())) {
            praiseImgIv.setTag("0");
            praiseImgIv.setImageResource(R.mipmap.icon_before_praise);
        } else {
            praiseImgIv.setTag("1");
            praiseImgIv.setImageResource(R.mipmap.icon_after_praise);
        }
    }

    //配置评论列表
    private void loadComments(final String pid, final int type, final String sort) {
        //网络请求
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // The call is enqueued from a task handed to HttpUtils.excuteTask, and ICallback
                // handles the result. sort is passed through unchanged: initData asks for "new",
                // and the reload after posting asks for "sort".
                HttpUtils.getInstance().getHttp().getCommentList(pid, type, sort).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String message, Object result) {
                        handleComments(code, message, (List) result);
                    }

                    // Code 0 clears the old comments first. A non-null list, even an empty one,
                    // shows the list, hides emptyTv and sets the count to the list's size, so 4
                    // comments give "· 4 条评论". A null list shows "还没有评论" instead. A non-zero code
                    // hides the list and shows emptyTv with whatever text it already holds,
                    // without clearing the comments.
                    protected void handleComments(int code, String message, List<CommentBean> commentList) {
                        if (code == 0) {
                            comments.clear();
                            if (commentList != null) {
                                commentRecyclerView.setVisibility(View.VISIBLE);
                                emptyTv.setVisibility(View.GONE);
                                //此时重新计算总评论数字
                                playTotalNumberTv.setText(String.format("%s 次播放 · %s 条评论", detail.getShowNum(), commentList.size()));
                                comments.addAll(commentList);

                                commentAdapter.notifyDataSetChanged();
                            } else {
                                emptyTv.setText("还没有评论");
                                commentRecyclerView.setVisibility(View.GONE);
                                emptyTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            commentRecyclerView.setVisibility(View.GONE);
                            emptyTv.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }
                });
            }
        });

    }

    //我要评论：回复评论
    private void postComment(final String msg) {
        // Builds the comment body: the uid from stored preferences (empty if missing), empty ruid
        // and rpid, type 3 with the entry pid as typeObjid, the trimmed text, the device model
        // from Build.MODEL, and a score from new Random().nextInt(10), which is 0 to 9 inclusive.
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
        final HashMap params = new HashMap<>();

        params.put("uid", preferenceHelper.getEncodedString(preferenceHelper.userId, ""));
        params.put("ruid", "");
        params.put("type", 3);
        params.put("typeObjid", detail.getPid());
        params.put("rpid", "");
        params.put("score", new Random().nextInt(10));
        params.put("content", msg);
        params.put("phoneType", Build.MODEL);

        //网络请求
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().setComment(params).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String message, Object result) {
                        handleComment(code, message, (CommentBean) result);
                    }

                    protected void handleComment(int code, String message, CommentBean comment) {
                        // On code 0 the input is cleared and the list is reloaded with sort
                        // "sort"; other codes leave the typed text in place, and onFail shows
                        // "评论失败!".
                        if (code == 0) {
                            Toast.makeText(ElectricContestDetailDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                            comment_edt.setText("");
                            loadComments(detail.getPid(), 3, "sort");
                        }
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {
                        Toast.makeText(ElectricContestDetailDetailActivity.this, "评论失败!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
