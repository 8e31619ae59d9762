/*
 * Shows a team's skill level on a ten-step scale, with collapsible sections for team info,
 * matches, heroes and finished targets. initViews reads the stored token and team id, and initData
 * then lays out the header, the ten scale labels and four lists before starting three background
 * requests. Each reply callback appends into a list the activity owns and refreshes the adapter
 * bound to it. The level-detail reply places the arrow, gradient, highlighted labels, seek bar and
 * circle from the team level, while seek bar drags later move the same indicators from raw
 * progress. Lists are only ever appended to, so a repeated reply adds duplicate rows.
 */
package com.game.wanq.player.newwork.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.newwork.adapter.IndexMatchGameMatchAdapter;
import com.game.wanq.player.newwork.adapter.IndexMatchGameMatchHeroAdapter;
import com.game.wanq.player.newwork.adapter.IndexMatchMyInfoAdapter;
import com.game.wanq.player.newwork.adapter.IndexMatchTargetFinishAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.MatchBean;
import com.game.wanq.player.newwork.bean.QuestionBean;
import com.game.wanq.player.newwork.bean.SkillDetailBean;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.bean.TeamCountBean;
import com.game.wanq.player.newwork.bean.TeamDetailBean;
import com.game.wanq.player.newwork.bean.TeamLevelConfigBean;
import com.game.wanq.player.newwork.bean.TeamMemberBean;
import com.game.wanq.player.newwork.bean.TeamOverBean;
import com.game.wanq.player.newwork.bean.UserMatchHeroBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.newwork.view.GradualChangeView;
import com.game.wanq.player.newwork.view.IndexMatchCircleView;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 赛事技能等级
 */
public class IndexMatchSkillLevelActivity extends BaseActivity
        implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.topImageIv)
    ImageView topImageIv;

    @BindView(R.id.gradualChangeView)
    GradualChangeView gradualChangeView;
    @BindView(R.id.arrowView)
    View arrowView;
    @BindView(R.id.textContainerLl)
    LinearLayout textContainerLl;
    @BindView(R.id.seekBarImg)
    ImageView seekBarImg;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.matchCircleView)
    IndexMatchCircleView matchCircleView;
    @BindView(R.id.levelTitleTv)
    TextView levelTitleTv;
    @BindView(R.id.levelTipTv)
    TextView levelTipTv;

    @BindView(R.id.taskFinishBtn)
    Button taskFinishBtn;

    @BindView(R.id.myInfoBtn)
    Button myInfoBtn;
    @BindView(R.id.myInfoRecyclerView)
    RecyclerView myInfoRecyclerView;
    /**
     * Unlike the other adapters it is not built on a shared list; handleSkillDetail hands it the
     * questions list through setQuestions.
     */
    private IndexMatchMyInfoAdapter myInfoAdapter;

    @BindView(R.id.electricActiveBtn)
    Button electricActiveBtn;
    @BindView(R.id.electricActiveLL)
    LinearLayout electricActiveLL;
    @BindView(R.id.electricTotalRecyclerView)
    RecyclerView electricTotalRecyclerView;
    @BindView(R.id.electricTotalBtn)
    Button electricTotalBtn;
    @BindView(R.id.electricTotalHeroRecyclerView)
    RecyclerView electricTotalHeroRecyclerView;
    @BindView(R.id.electricAllTv)
    TextView electricAllTv;
    @BindView(R.id.electricAlledTv)
    TextView electricAlledTv;
    @BindView(R.id.electricBeginTv)
    TextView electricBeginTv;
    /**
     * Built on the matches list itself, so handleMatches only needs to append and call
     * notifyDataSetChanged.
     */
    private IndexMatchGameMatchAdapter gameMatchAdapter;
    /**
     * Built on the heroes list itself, which handleHeroes appends to.
     */
    private IndexMatchGameMatchHeroAdapter heroAdapter;

    @BindView(R.id.electricTargetBtn)
    Button electricTargetBtn;
    @BindView(R.id.electricTargetLL)
    LinearLayout electricTargetLL;
    @BindView(R.id.targetFinishRecyclerView)
    RecyclerView targetFinishRecyclerView;
    /**
     * Built on teamOvers, which handleSkillDetail fills.
     */
    private IndexMatchTargetFinishAdapter targetFinishAdapter;

    /**
     * Both are filled in initViews, which runs before initData sends the requests that use them;
     * an absent preference yields an empty string.
     */
    private String token, teamId;
    /**
     * Set by both touch callbacks, so the drag branch of onProgressChanged runs only after a touch
     * on the seek bar has begun.
     */
    private boolean isTracking = false;


    /**
     * The first entry is the summary row built in handleSkillDetail, followed by the questions
     * parsed from the team detail JSON.
     */
    private List<QuestionBean> questions = new ArrayList<>();
    private List<MatchBean> matches = new ArrayList<>();
    private List<UserMatchHeroBean> heroes = new ArrayList<>();

    private List<TeamOverBean> teamOvers = new ArrayList<>();
    /**
     * Filled from the detail reply and searched by level on each drag to swap the title and tip
     * text.
     */
    private List<TeamLevelConfigBean> levelConfigs = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.index_match_skill_level_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();

        PreferenceHelper mHelper = PreferenceHelper.getInstance(this);
        // Read from the userId preference and passed as the token argument of the match and hero
        // requests.
        token = mHelper.getEncodedString(mHelper.userId, "");

        // teamId holds the value stored under teamId and keys the level-detail request.
        teamId = mHelper.getEncodedString(mHelper.teamId, "");
    }

    @Override
    protected void initData(Bundle bundle) {

        adjustTopImageSize();

        // Applies the same rule as onProgressChanged to the initial progress, because the listener
        // is not attached yet and would not fire for it.
        if (seekBar.getProgress() == 0) {
            seekBarImg.setVisibility(View.GONE);
        } else {
            seekBarImg.setVisibility(View.VISIBLE);
        }

        seekBar.setOnSeekBarChangeListener(this);

        // Must run before any highlightLevelText call, since highlighting walks the children this
        // creates.
        buildLevelTextViews();


        myInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myInfoRecyclerView.setHasFixedSize(true);
        myInfoRecyclerView.setNestedScrollingEnabled(true);
        myInfoAdapter = new IndexMatchMyInfoAdapter(this);
        myInfoRecyclerView.setAdapter(myInfoAdapter);

        electricTotalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        electricTotalRecyclerView.setHasFixedSize(true);
        electricTotalRecyclerView.setNestedScrollingEnabled(true);

        gameMatchAdapter = new IndexMatchGameMatchAdapter(this, matches);
        electricTotalRecyclerView.setAdapter(gameMatchAdapter);


        electricTotalHeroRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        electricTotalHeroRecyclerView.setHasFixedSize(true);
        electricTotalHeroRecyclerView.setNestedScrollingEnabled(true);

        heroAdapter = new IndexMatchGameMatchHeroAdapter(this, heroes);
        electricTotalHeroRecyclerView.setAdapter(heroAdapter);


        targetFinishRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        targetFinishRecyclerView.setHasFixedSize(true);
        targetFinishRecyclerView.setNestedScrollingEnabled(true);

        targetFinishAdapter = new IndexMatchTargetFinishAdapter(this, teamOvers);
        targetFinishRecyclerView.setAdapter(targetFinishAdapter);


        // Shows level 1 until the detail reply sets the real level.
        matchCircleView.setDrawText("1");
        matchCircleView.setdGress(1);

        // The three requests are independent and nothing here orders their replies; each handler
        // writes only its own list and views.
        loadSkillLevelDetail(teamId);
        loadMatchList(token);
        loadUserHeroes(token);
    }

    /**
     * 调整顶部图片的大小
     */
    private void adjustTopImageSize() {
        // The cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) topImageIv.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //调整宽度
        int screenWidth = DensityUtils.getScreenWidth(this);
        // Example: on a 1080 px wide screen the image is 864 px wide and 576 px high, a 3:2 ratio.
        int width =  (screenWidth * 4) / 5;

        layoutParams.width = width;

        //调整高度
        layoutParams.height = (width * 2) / 3;

        topImageIv.setLayoutParams(layoutParams);
    }

    @OnClick
    public void onClicked(View view) {
        // Routes each header button to the section it expands or collapses.
        switch (view.getId()) {
            case R.id.myInfoBtn:
                toggleSection(myInfoRecyclerView, myInfoBtn);
                break;
            case R.id.electricActiveBtn:
                toggleSection(electricActiveLL, electricActiveBtn);

                break;
            case R.id.electricTargetBtn:
                toggleSection(electricTargetLL, electricTargetBtn);

                break;
            case R.id.electricTotalBtn:
                // The two lists toggle independently, each by its own current visibility, so they
                // stay in step only if they start in the same state.
                toggleSection(electricTotalRecyclerView, electricTotalBtn);
                toggleSection(electricTotalHeroRecyclerView, electricTotalBtn);

                break;
            case R.id.taskFinishBtn:
                toggleSection(targetFinishRecyclerView, taskFinishBtn);
                break;
        }
    }

    /**
     * Any state other than GONE, including INVISIBLE, counts as open and is collapsed; an opened
     * section gets dark, selected button text, and a closed one gets white, unselected text.
     */
    private void toggleSection(View view, Button button) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);

            button.setTextColor(Color.parseColor("#334657"));
            button.setSelected(true);
        } else {
            view.setVisibility(View.GONE);

            button.setTextColor(Color.parseColor("#FFFFFF"));
            button.setSelected(false);
        }
    }

    /**
     * 创建进度条上的文字
     */
    private void buildLevelTextViews() {

        // Clearing first lets the method run again without piling up a second set of labels.
        textContainerLl.removeAllViews();

        // Ten children of weight 1 in a weight sum of 10 each take a tenth of the width, so label
        // i sits over the i-th tenth of the gradient bar.
        textContainerLl.setWeightSum(10);

        for (int i = 1; i <= 10; i++) {
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            // A TextView that has not been added yet has no layout params, so new ones are always
            // created here.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) textView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.weight = 1;
            textView.setText(String.format("%s", i));

            textContainerLl.addView(textView, layoutParams);
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (seekBar.getProgress() == 0) {
            seekBarImg.setVisibility(View.GONE);
        } else {
            seekBarImg.setVisibility(View.VISIBLE);
        }

        if (isTracking) {


            updateArrowPosition(progress, false);

            updateGradualWidth(progress, false);

            // Integer division: progress 57 gives level 5, while updateCircleProgress rounds the
            // same progress to 6.
            int level = progress / 10;

            highlightLevelText(level, false);

            updateCircleProgress(progress, false);

            // The loop does not stop at a match, so when several configs share a level the last
            // one's text stays.
            if (levelConfigs != null && levelConfigs.size() > 0) {
                for (TeamLevelConfigBean configBean : levelConfigs) {
                    if (configBean.getLevel() == level) {
                        levelTitleTv.setText(configBean.getLevelIntro());
                        levelTipTv.setText(configBean.getLevelTips());
                    }
                }

            }
        }

    }

    /**
     * 更新圆形的等级
     */
    private void updateCircleProgress(float level, boolean isRoot) {
        // isRoot means the value is already a level; otherwise it is raw progress divided by ten
        // and rounded, so progress 57 shows 6 and progress 54 shows 5.
        int mLevel = isRoot ? Math.round(level) : Math.round(level / 10.0f);
        matchCircleView.setDrawText(String.format("%s", mLevel));
        matchCircleView.setdGress(mLevel);
    }

    /**
     * 更新箭头的位置
     *
     * @param isRoot   是否是根据等级更新图片位置
     */
    private void updateArrowPosition(double progress, boolean isRoot) {

        //等级百分比，将等级看作一个百分比
        double percent = progress / 10;

        //根据进度显示箭头的位置
        double perWidth = (double) gradualChangeView.getWidth() / 100;

        // The cast requires the arrow's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams
                = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //此处保留float小数，提升精度
        float moveX;
        int translationX;

        // With a 1000 px wide gradient, team level 5 gives 500 px minus 28 dp, while raw progress
        // 57 gives 570 px with no offset.
        if (isRoot) {
            moveX = (float) (perWidth * 10 * progress);
            translationX = Math.round(moveX);
            translationX -= DensityUtils.dp2px(this, 28);

        } else {
            moveX = (float) (perWidth * 10 * percent);
            translationX = Math.round(moveX);
        }

        // The offset goes into the start margin, so the arrow moves by relayout rather than by
        // translation.
        layoutParams.setMarginStart(translationX);

        arrowView.setLayoutParams(layoutParams);
    }

    /**
     * 更新渐变色块的宽度
     */
    private void updateGradualWidth(int progress, boolean isRoot) {
        //渐变色，宽度同样可以按照比例来进行配置
        int width = gradualChangeView.getWidth();
        // Before layout the width is zero and the gradient is left untouched instead of being
        // sized to zero.
        if (width > 0) {
            double perWidth = width;
            // Truncates to whole pixels: width 1000 and progress 57 give 570 px.
            progress = (int) (perWidth / 100 * progress);
            if (isRoot) {
                // The level was scaled by width/100 and truncated above, so multiplying by 10
                // turns it into width/10 per level; width 1080 and level 3 give 32 then 320 px,
                // minus 30 sp in pixels.
                progress = progress * 10 - DensityUtils.sp2px(this, 30);
            }
            gradualChangeView.setOverWidth(progress);
        }

    }

    /**
     * 高亮显示等级字体颜色
     */
    private void highlightLevelText(int level, boolean isRoot) {
        // Team levels count from 1 and children from 0, so level 5 becomes index 4 and lights
        // labels 1 to 5; a drag level of 5 lights indices 0 to 5, labels 1 to 6.
        if (isRoot && level > 0) level--;
        if (textContainerLl != null) {
            int childCount = textContainerLl.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = textContainerLl.getChildAt(i);
                if (childAt instanceof TextView) {
                    TextView textView = (TextView) childAt;
                    // Every label up to and including the level index is highlighted and all later
                    // ones are greyed.
                    if (i <= level) {
                        textView.setTextColor(Color.parseColor("#007FFE"));
                    } else {
                        if (level == 0) {
                            textView.setTextColor(Color.parseColor("#DDDEDE"));
                        } else {
                            textView.setTextColor(Color.parseColor("#DDDEDE"));
                        }
                    }
                }
            }
        }

    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTracking = true;
    }

    /**
     * 获取球队战力等级详情
     */
    private void loadSkillLevelDetail(final String teamId) {
        // The request is built inside a task run by HttpUtils and then enqueued; the failure
        // callback is empty, so a failed call leaves the defaults shown.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {

                HttpUtils.getInstance().getHttp()
                        .getSkillLevelDetail(teamId)
                        .enqueue(new ICallback() {
                            @Override
                            protected void onSuccess(int statusCode, String statusMessage, Object responseObject) {
                                handleSkillDetail(statusCode, statusMessage, (SkillDetailBean) responseObject);
                            }

                            @Override
                            protected void onFail(Call call, Throwable t) {

                            }
                        });
            }
        });

    }

    /**
     * Touches views, so it must run on the UI thread; the adapters are refreshed at the end even
     * when the status is not 0, which then re-shows the existing lists.
     */
    protected void handleSkillDetail(int statusCode, String statusMessage, SkillDetailBean responseObject) {

        if (statusCode == 0 && responseObject != null) {
            //球队详情
            TeamDetailBean teamDetail = responseObject.getTeamDetail();

            //球队信息
            TeamBean team = responseObject.getTeam();
            if (responseObject.getTeamLevelConfig() != null) {
                // Appended, not replaced, so a second reply would hold each config twice.
                levelConfigs.addAll(responseObject.getTeamLevelConfig());
            }

            if (team != null) {
                // Drives every indicator from the level value, using the isRoot variants of the
                // helpers.
                int skillLevel = team.getTeamLevel();

                //设置箭头的位置
                updateArrowPosition(skillLevel, true);

                //更新渐变色的宽度
                updateGradualWidth(skillLevel, true);

                //高亮字体颜色
                highlightLevelText(skillLevel, true);

                int minProgress = DensityUtils.sp2px(this, 10);

                // The helpers' pixel conversion is used here as a progress offset: for level 5, if
                // sp2px returns 30 the progress becomes 20. Setting progress calls
                // onProgressChanged, which updates the thumb image and, once a touch has begun,
                // also re-places the indicators from raw progress.
                seekBar.setProgress(skillLevel * 10 - minProgress);

                //更新圆形的等级
                updateCircleProgress(skillLevel, true);

                List<TeamLevelConfigBean> levelConfig = responseObject.getTeamLevelConfig();

                // As in onProgressChanged, the last config with a matching level supplies the
                // title and tip.
                if (levelConfig != null) {
                    for (TeamLevelConfigBean configBean : levelConfig) {
                        if (configBean.getLevel() == skillLevel) {
                            levelTitleTv.setText(configBean.getLevelIntro());
                            levelTipTv.setText(configBean.getLevelTips());
                        }
                    }
                }
            }

            TeamCountBean teamCount = responseObject.getTeamCount();

            teamOvers.addAll(responseObject.getTeamOvers());

            // Parsed up front because the summary row below shows the member count.
            List<TeamMemberBean> teamMembers = parseTeamMembers(team);

            {
                // Summary row: the question joins match name and team name with "---" and the
                // value joins member count and city club with "==="; a part whose source is null
                // is left out, and both strings are empty when both sources are null.
                QuestionBean questionBean = new QuestionBean();
                StringBuilder q = new StringBuilder();
                StringBuilder v = new StringBuilder();
                if (teamDetail != null) {
                    q.append(teamDetail.getSuperMatchName());
                    v.append(String.format("%s名队员", teamMembers.size()));
                    v.append("===").append(teamDetail.getCityClub());
                }
                if (team != null) {
                    q.append("---").append(team.getTeamName());
                }
                questionBean.setQuestion(q.toString());
                questionBean.setValue(v.toString());
                questions.add(questionBean);
            }

            List<QuestionBean> parseQuestions = parseQuestions(teamDetail);
            questions.addAll(parseQuestions);

            if (teamCount != null) {
                // The total is the sum of the two counts, so 3 joined and 2 upcoming show as 5.
                electricAllTv.setText(String.format("全部 [ %s ]", (teamCount.getAlreadyNum() + teamCount.getBeginNum())));
                electricAlledTv.setText(String.format("已经参加活动赛事 [ %s ]", teamCount.getAlreadyNum()));
                electricBeginTv.setText(String.format("即将开始的活动赛事 [ %s ]", teamCount.getBeginNum()));
            }

        }

        if (myInfoAdapter != null) {
            myInfoAdapter.setQuestions(questions);
        }
        if (targetFinishAdapter != null) {
            targetFinishAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Decodes the JSON array stored in the detail's question string into QuestionBean objects; an
     * empty string or null detail yields an empty list.
     */
    private List<QuestionBean> parseQuestions(TeamDetailBean teamDetail) {
        List<QuestionBean> qs = new ArrayList<>();
        if (teamDetail != null) {
            String question = teamDetail.getQuestion();
            if (!StringUtil.isEmpty(question)) {
                qs.addAll(new GsonBuilder().create()
                        .fromJson(question, new TypeToken<List<QuestionBean>>() {
                        }.getType()));

            }
        }
        return qs;
    }

    /**
     * Decodes the JSON array in the team's member string; a null team or empty string yields an
     * empty list, which the summary row shows as zero members.
     */
    private List<TeamMemberBean> parseTeamMembers(TeamBean team) {
        List<TeamMemberBean> teamMembers = new ArrayList<>();
        if (team != null) {
            String teamMember = team.getTeamMember();
            if (!StringUtil.isEmpty(teamMember)) {
                teamMembers.addAll(new GsonBuilder().create()
                        .fromJson(teamMember, new TypeToken<List<TeamMemberBean>>() {
                        }.getType()));

            }
        }
        return teamMembers;
    }

    /**
     * 获取赛事列表
     */
    private void loadMatchList(final String token) {
        // Same background-task and enqueue pattern as loadSkillLevelDetail, with an empty failure
        // callback.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp()
                        .gettmatchlist(token)
                        .enqueue(new ICallback() {
                            @Override
                            protected void onSuccess(int statusCode, String statusMessage, Object responseObject) {
                                // The unchecked cast relies on ICallback delivering a list of
                                // MatchBean for this call.
                                handleMatches(statusCode, statusMessage, (List<MatchBean>) responseObject);
                            }

                            @Override
                            protected void onFail(Call call, Throwable t) {

                            }
                        });
            }
        });
    }

    protected void handleMatches(int statusCode, String statusMessage, List<MatchBean> responseObject) {

        if (statusCode == 0 && responseObject != null) {
            // Appends to the adapter's backing list, so notifying is enough to show the new rows.
            matches.addAll(responseObject);
            if (gameMatchAdapter != null) {
                gameMatchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取用户的英雄列表
     */
    private void loadUserHeroes(final String token) {
        // Same request pattern as the other loaders, passing the stored token with the two fixed
        // numbers as given.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp()
                        .getUserHeros(0, 10, token)
                        .enqueue(new ICallback() {
                            @Override
                            protected void onSuccess(int statusCode, String statusMessage, Object responseObject) {
                                // The unchecked cast relies on ICallback delivering a list of
                                // UserMatchHeroBean for this call.
                                handleHeroes(statusCode, statusMessage, (List<UserMatchHeroBean>) responseObject);
                            }

                            @Override
                            protected void onFail(Call call, Throwable t) {

                            }
                        });
            }
        });
    }

    protected void handleHeroes(int statusCode, String statusMessage, List<UserMatchHeroBean> responseObject) {
        if (statusCode == 0 && responseObject != null) {
            // Each successful reply adds to what is already shown; nothing is cleared first.
            heroes.addAll(responseObject);

            if (heroAdapter != null) {
                heroAdapter.notifyDataSetChanged();
            }
        }
    }
}
