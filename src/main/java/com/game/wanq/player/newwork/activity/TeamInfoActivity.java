/*
 * Shows and edits one team's profile. The activity reads a serialized team from its launch intent,
 * fetches the team detail from the server, and fills the header fields and a question list that
 * TeamInfoAdapter draws. It then fetches the game list to show the team's game by name. When no
 * team pid is known, save validates the header fields and creates a team; otherwise it updates
 * only the question answers of the existing team. Each successful create or update reloads the
 * detail, so teamPid and the form follow the server.
 */
package com.game.wanq.player.newwork.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.newwork.activity.view.SelectPicPopupWindow;
import com.game.wanq.player.newwork.adapter.TeamInfoAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.bean.InitTeamBean;
import com.game.wanq.player.newwork.bean.QuestionBean;
import com.game.wanq.player.newwork.bean.SelectBeans;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.bean.TeamDetailBean;
import com.game.wanq.player.newwork.http.HttpException;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Implements the adapter's listener so that taps on select-type question rows arrive in
 * onValueClick.
 */
public class TeamInfoActivity extends BaseActivity implements TeamInfoAdapter.OnSexListener {
    @BindView(R.id.root_ll)
    LinearLayout root_ll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textValueLL)
    LinearLayout textValueLL;
    @BindView(R.id.valueE2)
    TextView valueE2;
    @BindView(R.id.gameNameTv)
    TextView gameNameTv;
    @BindView(R.id.addGameBtn)
    Button addGameBtn;
    @BindView(R.id.addRoleBtn)
    Button addRoleBtn;
    private TeamInfoAdapter teamInfoAdapter;
    /**
     * Shared by reference with teamInfoAdapter: fillQuestions clears and refills this same list
     * and then notifies the adapter, so the field must not be pointed at a new list.
     */
    private List<QuestionBean> questions = new ArrayList<>();
    /**
     * Filled by loadMatchGames and read by the game picker; while it is empty, tapping addGameBtn
     * opens nothing.
     */
    private List<GameBean> games = new ArrayList<>();
    private PreferenceHelper prefsHelper;
    private String userId;
    @BindView(R.id.teamNameEt)
    EditText teamNameEt;
    @BindView(R.id.superValueEt1)
    EditText superValueEt1;
    @BindView(R.id.skillLevelSeekBar)
    SeekBar skillLevelSeekBar;
    /**
     * Starts as the intent extra, is replaced by each successful detail load, and is passed on to
     * RoleInfoActivity.
     */
    private InitTeamBean teamBean;
    /**
     * Empty or null sends save down the create path; it is set from the intent and again by every
     * loaded detail.
     */
    private String teamPid;
    /**
     * Game pid of the loaded team, compared with each fetched game so the matching name can be
     * shown.
     */
    private String matchGamePid;

    @Override
    protected void initViews() {
        super.initViews();
        // Expects the launching intent to carry extras; the team_bean value itself may be null,
        // and initData allows for that.
        this.teamBean = (InitTeamBean) getIntent().getExtras().getSerializable("team_bean");
        this.prefsHelper = PreferenceHelper.getInstance(this);
        // Cached here, but the create path of save reads it again, since the user may have logged
        // in after this screen opened.
        this.userId = prefsHelper.getEncodedString(prefsHelper.userId, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.team_info_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        this.teamInfoAdapter = new TeamInfoAdapter(this, questions);
        teamInfoAdapter.setOnSexListener(this);
        recyclerView.setAdapter(teamInfoAdapter);

        this.setupValueBar();

        if (teamBean != null && teamBean.getTeam() != null) {
            teamPid = this.teamBean.getTeam().getPid();
        }

        // Runs even when teamPid is null; loadTeamDetail then sends a false flag with the empty
        // pid, and a successful reply still fills the form and questions.
        this.loadTeamDetail(this.teamPid);
    }

    /**
     * Copies a loaded team into the header views. Values the server already holds become
     * read-only, because setEnabled(isEmpty(...)) leaves a field editable only while its value is
     * empty. addRoleBtn appears only when a team exists, and addGameBtn only when that team has no
     * game pid.
     */
    private void fillTeamInfo(InitTeamBean teamBean) {
        if (teamBean == null) return;
        TeamBean team = teamBean.getTeam();
        TeamDetailBean detailBean = teamBean.getTeamDetail();

        if (team != null) {
            this.teamPid = team.getPid();
            addRoleBtn.setVisibility(View.VISIBLE);
            teamNameEt.setText(team.getTeamName());
            teamNameEt.setEnabled(StringUtil.isEmpty(team.getTeamName()));

            this.matchGamePid = team.getMatchGamePid();
            // The seek bar works in tenths: level 3 shows as progress 30, and save divides by 10
            // to get the level back.
            skillLevelSeekBar.setProgress(team.getTeamLevel() * 10);

            if (StringUtil.isEmpty(team.getMatchGamePid())) {
                addGameBtn.setVisibility(View.VISIBLE);
            } else {
                addGameBtn.setVisibility(View.GONE);
            }
        } else {
            addRoleBtn.setVisibility(View.GONE);
        }

        if (detailBean != null) {
            superValueEt1.setText(detailBean.getSuperMatchName());
            superValueEt1.setEnabled(StringUtil.isEmpty(detailBean.getSuperMatchName()));

            String cityClub = detailBean.getCityClub();
            if (StringUtil.isEmpty(cityClub)) {
                // Placeholder text; save rejects any club text containing 选择, so this text is
                // never sent as a club.
                valueE2.setText("选择你的选择");
            } else {
                valueE2.setText(cityClub);
                valueE2.setEnabled(false);
            }
        }
    }

    /**
     * Rebuilds the question list from the team detail's JSON, or from the built-in default when
     * there is no detail or its question text is empty. Each entry has a question, a type, a value
     * and an rmark holding dash-separated options. collectQuestions writes the type back as 0 for
     * text rows, 1 for select rows and 2 for radio rows.
     */
    private void fillQuestions(TeamDetailBean teamDetailBean) {
        questions.clear();
        String question = "[{\"question\":\"你关注的电子竞技团队是什么？\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"你喜欢喝什么饮品？\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"你喜欢的明星是谁？\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"你用的笔记本电脑型号是什么？\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"你经常去哪家咖啡馆或者饮品店？\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"谁是你最喜欢的电竞玩家？\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"如果超级联赛需要就我注册的活动与我联系，我希望通过以下方式联系我：\",\"type\":2,\"value\":\"\",\"rmark\":\"电话-电子邮箱-所有这些\"},{\"question\":\"名字\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"姓\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"性别\",\"type\":1,\"value\":\"\",\"rmark\":\"男-女\"},{\"question\":\"详细地址\",\"type\":0,\"value\":\"\",\"rmark\":\"\"}]\n";
        if (teamDetailBean != null) {
            if (!StringUtil.isEmpty(teamDetailBean.getQuestion())) {
                question = teamDetailBean.getQuestion();
            }
        }
        // The TypeToken keeps the List<QuestionBean> element type, which Gson needs to build
        // QuestionBean objects rather than generic maps.
        List<QuestionBean> questionBeans = new GsonBuilder().create().fromJson(question, new TypeToken<List<QuestionBean>>() {
        }.getType());
        questions.addAll(questionBeans);
        teamInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Draws the scale labels 1 to 10: each of the ten TextViews has weight 1 in a weight sum of
     * 10, so each takes a tenth of the row. removeAllViews keeps a repeat call from adding a
     * second set.
     */
    private void setupValueBar() {
        textValueLL.removeAllViews();
        this.textValueLL.setWeightSum(10);
        for (int i = 1; i <= 10; i++) {
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            // A newly created TextView has no layout params yet, so here the fallback branch is
            // what supplies them.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.weight = 1;
            textView.setText(String.format("%s", i));
            textValueLL.addView(textView, layoutParams);
        }
    }

    /**
     * One handler for the five bound views; the switch on the view id picks the action.
     */
    @OnClick({R.id.valueE2, R.id.addGameBtn, R.id.addRoleBtn, R.id.finishLL, R.id.saveFF})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.finishLL:
                // RESULT_OK is returned whenever this button closes the screen, the same result
                // onKeyDown sets for the back key.
                this.setResult(Activity.RESULT_OK);
                this.finish();
                break;
            case R.id.addGameBtn: {
                DensityUtils.hideSoftInput(addGameBtn, this);
                // The picker opens only after loadMatchGames has filled games.
                if (this.games.size() > 0) {
                    List<SelectBeans> selectBeans = new ArrayList<>();
                    for (GameBean gameBean : games) {
                        SelectBeans beans = new SelectBeans();
                        beans.setPid(gameBean.getPid());
                        beans.setName(gameBean.getName());
                        selectBeans.add(beans);
                    }
                    SelectPicPopupWindow popupWindow = new SelectPicPopupWindow(this, selectBeans);
                    popupWindow.setOnItemClickListener(new SelectPicPopupWindow.SelectItemListener() {
                        @Override
                        public void onItemSelected(SelectBeans selectBeans) {
                            popupWindow.dismiss();
                            addGameBtn.setVisibility(View.GONE);
                            gameNameTv.setText(String.format("游戏名称:%s", selectBeans.getName()));
                            // The chosen game pid travels in the view's tag, and the create path
                            // of save reads it back as matchGamePid.
                            gameNameTv.setTag(selectBeans.getPid());
                        }
                    });
                    popupWindow.showAtLocation(root_ll, Gravity.BOTTOM, 0, 0);
                }
            }
            break;
            case R.id.addRoleBtn: {
                Intent intent = new Intent(this, RoleInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("team_bean", this.teamBean);
                intent.putExtras(bundle);
                // Request code 10021 is matched in onActivityResult, which reloads the team detail
                // when the role screen returns RESULT_OK.
                startActivityForResult(intent, 10021);
            }
            break;
            case R.id.saveFF: {
                // Answers are serialized for both paths; the update path sends only these answers,
                // with an empty second argument.
                List<QuestionBean> beans = this.collectQuestions();
                Gson gson = new GsonBuilder().create();
                String result = gson.toJson(beans);
                // No team pid means there is no team yet, so this branch checks every header field
                // and then creates one; each failed check shows a toast and returns without
                // sending a request.
                if (StringUtil.isEmpty(this.teamPid)) {
                    this.userId = prefsHelper.getEncodedString(prefsHelper.userId, "");
                    if (StringUtil.isEmpty(this.userId)) {
                        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, ValideLoginActivity.class));
                        return;
                    }

                    String teamName = this.teamNameEt.getText().toString().trim();
                    if (StringUtil.isEmpty(teamName)) {
                        Toast.makeText(this, "战队名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String superName = this.superValueEt1.getText().toString().trim();
                    if (StringUtil.isEmpty(superName)) {
                        Toast.makeText(this, "超级联赛用户名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String cityClub = this.valueE2.getText().toString().trim();
                    // Rejects both the placeholder set by fillTeamInfo and the picker's first
                    // entry, because each contains 选择.
                    if (StringUtil.isEmpty(cityClub) || cityClub.contains("选择")) {
                        Toast.makeText(this, "请选择城市俱乐部", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Turns progress back into a level of at least 1. Progress 47 gives 4.7, which
                    // rounds to 5; progress 4 gives 0.4, which rounds to 0 and is raised to 1.
                    int teamLevel = Math.round((float) skillLevelSeekBar.getProgress() / 10);
                    teamLevel = teamLevel == 0 ? 1 : teamLevel;
                    String matchGame = (String) this.gameNameTv.getTag();
                    if (StringUtil.isEmpty(matchGame)) {
                        Toast.makeText(this, "请选择游戏类型", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // LinkedHashMap keeps the keys in the order they are put when the request is
                    // built.
                    Map<String, Object> params = new LinkedHashMap<>();
                    params.put("uid", userId);
                    params.put("teamName", teamName);
                    params.put("superMatchName", superName);
                    params.put("cityClub", cityClub);
                    // Sent as a string, like every other value in the map.
                    params.put("teamLevel", String.valueOf(teamLevel));
                    params.put("matchGamePid", matchGame);
                    params.put("question", result);
                    this.createTeam(params);
                } else {
                    this.updateTeam(this.teamPid, "", result);
                }
            }
            break;
            case R.id.valueE2: {
                DensityUtils.hideSoftInput(valueE2, this);
                List<SelectBeans> selectBeans = new ArrayList<>();
                // Builds a fixed club list of two entries with pids 0 and 1; choosing the first
                // writes its placeholder into valueE2, which save then rejects.
                for (int i = 0; i < 2; i++) {
                    SelectBeans beans = new SelectBeans();
                    beans.setPid(String.valueOf(i));
                    if (i == 0) {
                        beans.setName("--选择--");
                    } else {
                        beans.setName("重庆");
                    }
                    selectBeans.add(beans);
                }
                SelectPicPopupWindow popupWindow = new SelectPicPopupWindow(this, selectBeans);
                popupWindow.setOnItemClickListener(new SelectPicPopupWindow.SelectItemListener() {
                    @Override
                    public void onItemSelected(SelectBeans selectBeans) {
                        popupWindow.dismiss();
                        valueE2.setText(selectBeans.getName());
                    }
                });
                popupWindow.showAtLocation(root_ll, Gravity.BOTTOM, 0, 0);
            }
            break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the role screen launched with code 10021 triggers a reload; other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 10021) {
            this.loadTeamDetail(this.teamPid);
        }
    }

    /**
     * Rebuilds the answers from the row views attached to the RecyclerView, not from the questions
     * list, so typed text is read straight from the widgets. Each holder class sets its own type,
     * and the rmark is read back from the title view's tag. A row of any other holder class gives
     * a QuestionBean with nothing set.
     */
    private List<QuestionBean> collectQuestions() {
        int counts = recyclerView.getChildCount();
        List<QuestionBean> questions = new ArrayList<>();
        for (int i = 0; i < counts; i++) {
            View childView = recyclerView.getChildAt(i);
            QuestionBean questionBean = new QuestionBean();
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
            if (holder instanceof TeamInfoAdapter.TextViewHolder) {
                TeamInfoAdapter.TextViewHolder textHolder = (TeamInfoAdapter.TextViewHolder) holder;
                questionBean.setQuestion(String.format("%s", textHolder.titleNameTv.getText()));
                questionBean.setRmark((String) textHolder.titleNameTv.getTag());
                questionBean.setType(0);
                questionBean.setValue(String.format("%s", textHolder.valueEt.getText()));
            } else if (holder instanceof TeamInfoAdapter.SelectViewHolder) {
                TeamInfoAdapter.SelectViewHolder selectViewHolder = (TeamInfoAdapter.SelectViewHolder) holder;
                questionBean.setQuestion(String.format("%s", selectViewHolder.titleNameTv.getText()));
                questionBean.setRmark((String) selectViewHolder.titleNameTv.getTag());
                questionBean.setType(1);
                questionBean.setValue(String.format("%s", selectViewHolder.valueTv.getText()));
            } else if (holder instanceof TeamInfoAdapter.RadioViewHolder) {
                TeamInfoAdapter.RadioViewHolder radioViewHolder = (TeamInfoAdapter.RadioViewHolder) holder;
                questionBean.setQuestion(String.format("%s", radioViewHolder.titleNameTv.getText()));
                questionBean.setRmark((String) radioViewHolder.titleNameTv.getTag());
                questionBean.setType(2);
                // The value is the label of whichever of the three buttons is checked; if none is
                // checked, the value stays unset.
                if (radioViewHolder.radioGroup.getCheckedRadioButtonId() == R.id.radioBtn1) {
                    questionBean.setValue(radioViewHolder.radioButton1.getText().toString());
                } else if (radioViewHolder.radioGroup.getCheckedRadioButtonId() == R.id.radioBtn2) {
                    questionBean.setValue(radioViewHolder.radioButton2.getText().toString());
                } else if (radioViewHolder.radioGroup.getCheckedRadioButtonId() == R.id.radioBtn3) {
                    questionBean.setValue(radioViewHolder.radioButton3.getText().toString());
                }
            }
            questions.add(questionBean);
        }
        return questions;
    }

    /**
     * Opens a picker for a select-type row. An rmark with two dash-separated options gives two
     * entries with pids 0 and 1; an empty rmark opens nothing.
     */
    @Override
    public void onValueClick(final View view, String rmark) {
        if (StringUtil.isEmpty(rmark))
            return;
        String[] rmarks = rmark.split("-");
        List<SelectBeans> selectBeans = new ArrayList<>();
        for (int i = 0; i < rmarks.length; i++) {
            SelectBeans beans = new SelectBeans();
            beans.setPid(String.valueOf(i));
            beans.setName(rmarks[i]);
            selectBeans.add(beans);
        }
        SelectPicPopupWindow popupWindow = new SelectPicPopupWindow(this, selectBeans);
        popupWindow.setOnItemClickListener(new SelectPicPopupWindow.SelectItemListener() {
            @Override
            public void onItemSelected(SelectBeans selectBeans) {
                popupWindow.dismiss();
                // Looks up the holder from the tapped row view and casts it to SelectViewHolder,
                // so this listener expects taps from select rows only.
                TeamInfoAdapter.SelectViewHolder holder = (TeamInfoAdapter.SelectViewHolder) recyclerView.getChildViewHolder(view);
                if (holder != null) {
                    holder.valueTv.setText(selectBeans.getName());
                }
            }
        });
        popupWindow.showAtLocation(root_ll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 加载超级联赛游戏列表
     */
    private void loadMatchGames() {
        // The request goes through HttpUtils' task runner; a successful reply is passed to
        // handleGames, and onFail takes no action.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getMatchGameList().enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String msg, Object result) {
                        List<GameBean> bean = (List<GameBean>) result;
                        handleGames(code, msg, bean);
                    }

                    @Override
                    protected void onFail(Call call, Throwable throwable) {

                    }

                    protected void handleGames(int code, String msg, List<GameBean> result) {
                        // Only code 0 with a non-null list counts as success.
                        if (code == 0 && result != null) {
                            // Results replace games, which feeds the game picker.
                            games.clear();
                            games.addAll(result);
                            for (GameBean gameBean : result) {
                                if (StringUtil.isEmpty(gameBean.getPid())) {
                                    continue;
                                }
                                // When the team's game is found, its name is shown; matchGamePid
                                // cannot be empty on a match, so addGameBtn ends up hidden.
                                if (gameBean.getPid().equals(TeamInfoActivity.this.matchGamePid)) {
                                    gameNameTv.setText(String.format("游戏名称:%s", gameBean.getName()));
                                    addGameBtn.setVisibility(StringUtil.isEmpty(TeamInfoActivity.this.matchGamePid) ? View.VISIBLE : View.GONE);
                                }
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * 创建战队时上传战队
     */
    private void createTeam(final Map<String, Object> params) {
        // The loading dialog is dismissed in both the failure and the success handler, whatever
        // the reply code.
        LoadingDialog.getInstance(this).show();
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().createTeam(params).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String msg, Object result) {
                        TeamBean teamBean = (TeamBean) result;
                        handleCreated(code, msg, teamBean);
                    }

                    @Override
                    protected void onFail(Call call, Throwable throwable) {
                        LoadingDialog.getInstance(TeamInfoActivity.this).dismiss();
                    }

                    protected void handleCreated(int code, String msg, TeamBean teamBean) {
                        LoadingDialog.getInstance(TeamInfoActivity.this).dismiss();
                        // On success the new pid is stored as the team id preference and the
                        // detail is reloaded; fillTeamInfo then sets teamPid, so the next save
                        // takes the update path.
                        if (code == 0 && teamBean != null) {
                            PreferenceHelper helper = PreferenceHelper.getInstance(TeamInfoActivity.this);
                            helper.putEncodedString(helper.teamId, teamBean.getPid());
                            loadTeamDetail(teamBean.getPid());
                        }
                    }
                });
            }
        });
    }

    /**
     * 加载战队详情
     */
    private void loadTeamDetail(final String pid) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // The boolean tells the request whether a pid is present; an empty pid is still
                // sent.
                HttpUtils.getInstance().getHttp().getTeamDetial(pid, !StringUtil.isEmpty(pid)).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String msg, Object result) {
                        InitTeamBean teamBean = (InitTeamBean) result;
                        handleDetail(code, msg, teamBean);
                    }

                    @Override
                    protected void onFail(Call call, Throwable throwable) {
                        new HttpException().accept(throwable);
                    }

                    protected void handleDetail(int code, String msg, InitTeamBean result) {
                        // A successful load replaces teamBean, refreshes the header and the
                        // questions, and then fetches the games. loadMatchGames has to come after
                        // fillTeamInfo because it compares against the matchGamePid set there.
                        if (code == 0 && result != null) {
                            TeamInfoActivity.this.teamBean = result;
                            fillTeamInfo(TeamInfoActivity.this.teamBean);
                            fillQuestions(result.getTeamDetail());
                            TeamInfoActivity.this.loadMatchGames();
                        }
                    }
                });
            }
        });
    }

    /**
     * 更新战队信息
     */
    private void updateTeam(final String pid, final String unused, final String question) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // The second argument is sent as passed, and save always passes an empty string.
                HttpUtils.getInstance().getHttp().updateTeam(pid, unused, question).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String msg, Object result) {
                        TeamBean teamBean = (TeamBean) result;
                        handleUpdated(code, msg, teamBean);
                    }

                    @Override
                    protected void onFail(Call call, Throwable throwable) {
                        new HttpException().accept(throwable);
                    }

                    protected void handleUpdated(int code, String msg, TeamBean teamBean) {
                        // On code 0 the detail is reloaded from the server and a toast confirms
                        // the change; other codes show nothing.
                        if (code == 0) {
                            loadTeamDetail(pid);
                            Toast.makeText(TeamInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back still closes through super, but first sets the result to OK, so the caller gets the
        // same result as from finishLL.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(Activity.RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }
}
