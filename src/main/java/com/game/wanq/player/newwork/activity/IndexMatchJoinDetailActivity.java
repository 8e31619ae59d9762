/*
 * Shows one match's details and lets the user register for it as a team or alone, or view their
 * own teams. initViews reads the match id from the intent and the user id and login token from
 * preferences. initData makes the header square, sets up the team grid, and requests the match
 * details and the user's teams. Those results fill the header, the description and the grid. The
 * team and single buttons each send a registration request with the stored ids. The group button
 * only switches the lower area from the description to the team grid.
 */
package com.game.wanq.player.newwork.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.adapter.TeamGroupUserListAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.MatchIntoBean;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.DateUtil;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class IndexMatchJoinDetailActivity extends BaseActivity {

    @BindView(R.id.contentFl)
    FrameLayout contentFl;
    @BindView(R.id.backGroundImg)
    ImageView backGroundImg;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.matchTypeTv)
    TextView matchTypeTv;
    @BindView(R.id.matchTimeTv)
    TextView matchTimeTv;
    @BindView(R.id.backGroundImg2)
    ImageView backGroundImg2;
    @BindView(R.id.registerTimeTv)
    TextView registerTimeTv;
    @BindView(R.id.registerTimeTv2)
    TextView registerTimeTv2;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.registerMatchTeamBtn)
    Button registerMatchTeamBtn;
    @BindView(R.id.registerMatchSingleBtn)
    Button registerMatchSingleBtn;
    @BindView(R.id.registerMatchGroupBtn)
    Button registerMatchGroupBtn;
    @BindView(R.id.registerMatchLL)
    LinearLayout registerMatchLL;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from the "data_pid" intent extra; null if the extra is absent, and it is sent as such
     * to every request.
     */
    private String matchId;
    private String loginToken;
    private String userId;

    /**
     * Created in initRecyclerView; handleTeams checks for null before refreshing it.
     */
    private TeamGroupUserListAdapter teamAdapter;
    /**
     * Filled in place by handleTeams and shown by teamAdapter.
     */
    private List<TeamBean> teams = new ArrayList<>();

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.statusBarV)
    View statusBarV;

    @Override
    protected void prepare() {
        super.prepare();
        // Runs in prepare, before views and data are set up.
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();

        matchId = getIntent().getStringExtra("data_pid");
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
        // The preference key is taken from the helper's userId field, and the stored value is read
        // through getEncodedString with an empty default.
        String encodeId = preferenceHelper.userId;
        userId = preferenceHelper.getEncodedString(encodeId, "");

        // The token comes from the key held in teamId, again defaulting to an empty string.
        encodeId = preferenceHelper.teamId;
        loginToken = preferenceHelper.getEncodedString(encodeId, "");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);

        int screenWidth = DensityUtils.getScreenWidth(this);
        // The cast requires contentFl to sit directly in a LinearLayout.
        LinearLayout.LayoutParams contentFlParams = (LinearLayout.LayoutParams) contentFl.getLayoutParams();
        // If the layout gave no params, defaults are made; width and height are both overwritten
        // below.
        if (contentFlParams == null) {
            contentFlParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Width and height are both set to the screen width, so a 1080-pixel-wide screen gives a
        // 1080×1080 header.
        contentFlParams.width = screenWidth;
        contentFlParams.height = screenWidth;
        contentFl.setLayoutParams(contentFlParams);

        initRecyclerView();

        // Both requests start once the views and adapter exist, so their responses always find
        // them set.
        loadMatchDetail(matchId);
        // Page 0 with size 999 fetches up to 999 of the user's teams in one response.
        loadUserTeams(0, 999, matchId);
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        // The grid does not scroll on its own; it scrolls along with the enclosing scroll view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);


        teamAdapter = new TeamGroupUserListAdapter(this, teams);
        recyclerView.setAdapter(teamAdapter);

    }

    /**
     * Fills the header from a successful detail response. Start and end times use a year-month-day
     * pattern joined by " - ". The registration end time is shown unformatted. The team counts go
     * through %s, so a null count shows as "null".
     */
    private void bindMatchInfo(MatchIntoBean matchInfo) {
        Glide.with(this)
                .load(matchInfo.getImage())
                .into(backGroundImg);
        titleTv.setText(matchInfo.getTitle());
        matchTypeTv.setText(matchInfo.getTypeIntro());
        matchTimeTv.setText(String.format("%s - %s",
                DateUtil.formatTime(matchInfo.getStartTime(), "yyyy年MM月dd日"),
                DateUtil.formatTime(matchInfo.getEndTime(), "yyyy年MM月dd日")));

        Glide.with(this)
                .load(matchInfo.getImageTips())
                .into(backGroundImg2);
        registerTimeTv2.setText(String.format("直到 %s", matchInfo.getRgistEndTime()));
        textView1.setText(String.format("%s", matchInfo.getInTeamNumber()));
        textView3.setText(String.format("%s", matchInfo.getNeedTeamNumber()));

        // The description is parsed as HTML, so tags become styled text.
        contentTv.setText(Html.fromHtml(matchInfo.getContent()));
    }


    @OnClick({R.id.registerMatchTeamBtn, R.id.registerMatchSingleBtn, R.id.registerMatchGroupBtn})
    public void onClicked(View v) {
        switch (v.getId()) {
            // Team and single registration show the description and hide the team grid before
            // sending the request.
            case R.id.registerMatchTeamBtn:
                contentTv.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                registerTeam2(loginToken, userId, matchId);
                break;
            case R.id.registerMatchSingleBtn:
                contentTv.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                registerSingle2(userId, matchId);
                break;
            case R.id.registerMatchGroupBtn:
                // No request is sent; the grid shows whatever loadUserTeams already put in teams.
                contentTv.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void loadMatchDetail(final String matchId) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getMatchInfoDetial(matchId).enqueue(new ICallback<MatchIntoBean>() {
                    @Override
                    protected void onSuccess(int code, String charset, MatchIntoBean data) {
                        handleDetail(code, charset, data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable e) {

                    }

                    // Only code 0 with non-null data updates the screen; other codes and onFail
                    // leave the views empty.
                    protected void handleDetail(int code, String msg, MatchIntoBean data) {
                        switch (code) {
                            case 0:
                                if (null != data) {
                                    bindMatchInfo(data);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }


    private void registerTeam2(final String loginToken, final String userId, final String matchId) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().registerTeam(loginToken, userId, matchId).enqueue(new ICallback<String>() {
                    @Override
                    protected void onSuccess(int code, String charset, String data) {
                        handleRegisterTeam(code, charset, data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable e) {

                    }

                    // Runs for any response code. The button text turns grey and the second
                    // onSuccess argument is shown as a toast, whether or not registration
                    // succeeded.
                    protected void handleRegisterTeam(int code, String msg, String data) {
                        registerMatchTeamBtn.setTextColor(Color.parseColor("#666666"));

                        Toast.makeText(IndexMatchJoinDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    private void registerSingle2(final String userId, final String matchId) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().registerSingle(userId, matchId).enqueue(new ICallback<String>() {
                    @Override
                    protected void onSuccess(int code, String charset, String data) {
                        handleRegisterSingle(code, charset, data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable e) {

                    }

                    // Same handling as handleRegisterTeam, applied to the single-registration
                    // button.
                    protected void handleRegisterSingle(int code, String msg, String data) {
                        registerMatchSingleBtn.setTextColor(Color.parseColor("#666666"));

                        Toast.makeText(IndexMatchJoinDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    private void loadUserTeams(final int page, final int pageSize, final String matchId) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().userSelfTeamList(page, pageSize, matchId).enqueue(new ICallback<List<TeamBean>>() {
                    @Override
                    protected void onSuccess(int code, String charset, List<TeamBean> data) {
                        handleTeams(code, charset, data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable e) {

                    }

                    protected void handleTeams(int code, String msg, List<TeamBean> data) {
                        switch (code) {
                            case 0:
                                if (null != data) {
                                    // Replaces the list instead of appending, so a repeated load
                                    // never duplicates teams.
                                    teams.clear();
                                    teams.addAll(data);

                                    if (null != teamAdapter) {
                                        teamAdapter.notifyDataSetChanged();
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.index_match_join_detail_activity;
    }

}
