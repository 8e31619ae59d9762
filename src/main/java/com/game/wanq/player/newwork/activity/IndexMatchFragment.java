/*
 * Hosts the match screen, where a Gallery and three tab icons swap child fragments inside
 * addContainerFl and a team panel shows the user's team as fetched from the server. The team id is
 * re-read from preferences on every resume, whenever the fragment is reported visible, and after
 * the team-info screen returns OK. Each time, loadTeamDetail stores the team in teamBean and
 * redraws the level bar, the ten level labels, the team name, the leader line and up to five
 * avatars. teamBean is the state the click handlers share, passing it on to the skill-level or
 * team-info screens. The SeekBar mirrors the level and, once touched, also repaints the bar fill
 * and labels.
 */
package com.game.wanq.player.newwork.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.activity.view.InvitationDialog;
import com.game.wanq.player.newwork.adapter.GalleryAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.InitTeamBean;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.http.ApiServices;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.newwork.view.GradualChangeView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;

/**
 * Registers itself as the Gallery's selection listener and the SeekBar's change listener, so both
 * feed into switchTab and the level display.
 */
public class IndexMatchFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener {
    private String TAG = IndexMatchFragment.class.getSimpleName();
    @BindView(R.id.addFriendLl)
    LinearLayout addFriendLl;
    @BindView(R.id.gallery)
    Gallery galleryGv;
    @BindView(R.id.gradualChangeView)
    GradualChangeView gradualChangeView;
    @BindView(R.id.skillLL)
    LinearLayout skillLL;
    @BindView(R.id.textContainerLl)
    LinearLayout textContainerLl;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.teamNameMemberTv)
    TextView teamNameMemberTv;
    @BindView(R.id.teamNameTv)
    TextView teamNameTv;
    @BindView(R.id.seekBarImg)
    ImageView seekBarImg;
    @BindView(R.id.userImageIvLL)
    LinearLayout userImageIvLL;
    @BindView(R.id.statusBarV)
    View statusBarV;
    /**
     * Three tabs are created on first use and then kept, toggled with hide and show. The join tab
     * is rebuilt each time it is shown and removed when any other tab opens.
     */
    private IndexMatchElectricListFragment electricListFragment;
    private IndexMatchAddElectricFragment addElectricFragment;
    private IndexMatchFriendFragment friendFragment;
    private IndexMatchJoinElectricFragment joinElectricFragment;
    private GalleryAdapter galleryAdapter;
    /**
     * Starts as an empty bean so the click handlers can pass something before any load succeeds;
     * each successful load replaces it.
     */
    private InitTeamBean teamBean = new InitTeamBean();
    /**
     * Set to true by both the start and stop touch callbacks and never reset, so from the first
     * touch on every progress change repaints the bar and labels.
     */
    private boolean tracking = false;
    /**
     * Read from preferences; an empty value means the user has no team, which sends the skill
     * button to team info.
     */
    private String teamId;

    public static IndexMatchFragment newInstance() {
        return new IndexMatchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.index_match_fragment;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The flag is set on the host activity's window, so it applies to every view in that
        // window, not only this fragment.
        getBaseActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        adjustViewHeight(statusBarV);

        // Hides seekBarImg while the bar sits at 0; onProgressChanged repeats the same check on
        // every change.
        if (seekBar.getProgress() == 0) {
            seekBarImg.setVisibility(View.GONE);
        } else {
            seekBarImg.setVisibility(View.VISIBLE);
        }

        seekBar.setOnSeekBarChangeListener(this);
        galleryAdapter = new GalleryAdapter(getBaseActivity());
        galleryGv.setAdapter(galleryAdapter);
        // Preselects entry 1 so the Gallery agrees with the tab that switchTab(1) opens below.
        galleryGv.setSelection(1);
        galleryGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchTab(position);
                galleryAdapter.setSelectedPosition(position);
            }
        });
        // Tapping and selecting both call switchTab with the Gallery position, so positions must
        // line up with showTab's cases 0–2.
        galleryGv.setOnItemSelectedListener(this);
        //屏蔽手势滑动
        galleryGv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes only move events, so the Gallery cannot be swiped while down and up
                // events still reach it and taps still pick entries.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        // The labels must exist before any load, because updateTextColors colors them by child
        // index.
        lazyLoad();
        switchTab(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceHelper instance = PreferenceHelper.getInstance(getBaseActivity());
        // Re-read on every resume so the panel follows whatever team id is stored; an empty string
        // stands for no team.
        teamId = instance.getEncodedString(instance.teamId, "");
        loadTeamDetail(teamId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10010 is the request code openTeamInfo uses, so only an OK result from that screen
        // triggers a reload with the last id read from preferences.
        if (resultCode == Activity.RESULT_OK && requestCode == 10010) {
            loadTeamDetail(teamId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the team whenever the fragment is reported visible. If its views are not bound
        // yet, onSuccess stops at its gradualChangeView null check.
        if (isVisibleToUser) {
            PreferenceHelper instance = PreferenceHelper.getInstance(getBaseActivity());
            teamId = instance.getEncodedString(instance.teamId, "");
            loadTeamDetail(teamId);
        }
    }

    /**
     * Fills textContainerLl with ten centered labels, "1" to "10", each of weight 1. Against a
     * weightSum of 12, the total child weight of 10 leaves about a sixth of the row unclaimed.
     */
    private void lazyLoad() {
        textContainerLl.removeAllViews();
        textContainerLl.setWeightSum(12);
        for (int i = 1; i <= 10; i++) {
            TextView tv = new TextView(getActivity());
            tv.setGravity(Gravity.CENTER);
            // A freshly built TextView has no layout params yet, so this always falls through to
            // new WRAP_CONTENT params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            params.weight = 1;
            tv.setTextColor(Color.parseColor("#DDDEDE"));
            tv.setText(String.format("%s", i));
            textContainerLl.addView(tv, params);
        }
    }

    /**
     * 渲染成员头像
     */
    private void renderUserImages(List<UserInfoBean> users) {
        // Cleared first so that repeated loads replace the avatars instead of appending to them.
        userImageIvLL.removeAllViews();
        // Draws at most five avatars. For example, a 7-member list shows only the first five,
        // while the member-count text still counts all 7.
        if (users.size() > 5) {
            users = users.subList(0, 5);
        }
        int len = users.size();
        for (int i = 0; i < len; i++) {
            UserInfoBean user = users.get(i);
            View root = LayoutInflater.from(getBaseActivity()).inflate(R.layout.team_user_img, userImageIvLL, false);
            CircleImageView userImageIv = (CircleImageView) root.findViewById(R.id.userImageIv);
            Glide.with(getBaseActivity()).load(user.getIcon()).into(userImageIv);
            userImageIvLL.addView(userImageIv);
        }
    }

    /**
     * One handler serves six views: the three icons map to tabs 0–2, and the rest open the invite
     * dialog, the skill screen or team info.
     */
    @OnClick({R.id.electricListIv, R.id.electricAddIv, R.id.electricFriendIv, R.id.addFriendLl, R.id.skillLL, R.id.organizeTeamLL})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.electricListIv:
                switchTab(0);
                break;
            case R.id.electricAddIv:
                switchTab(1);
                break;
            case R.id.electricFriendIv:
                switchTab(2);
                break;
            case R.id.addFriendLl:
                new InvitationDialog(getBaseActivity()).show();
                break;
            case R.id.skillLL:
                // With a team, the skill-level screen receives the current teamBean under
                // "data_beans"; without one, the user is sent to team info instead.
                if (!StringUtil.isEmpty(teamId)) {
                    Intent intent = new Intent(getBaseActivity(), IndexMatchSkillLevelActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data_beans", teamBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    openTeamInfo();
                }
                break;
            case R.id.organizeTeamLL:
                openTeamInfo();
                break;
        }
    }

    /**
     * Started for a result with code 10010 so that onActivityResult can reload the team on return;
     * the bean travels under "team_bean".
     */
    private void openTeamInfo() {
        Intent intent = new Intent(getBaseActivity(), TeamInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("team_bean", teamBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10010);
    }

    /**
     * Opens a tab with an empty match id. A value with no case in showTab leaves every tab hidden.
     */
    public void switchTab(int checkedId) {
        showTab(checkedId, "");
    }

    /**
     * Runs one transaction: hide every tab, add the chosen one if it does not exist yet, show it,
     * commit. Case 3 always builds a fresh join fragment for matchId, because hideAllTabs removes
     * the old one in the same transaction.
     */
    public void showTab(int checkedId, String matchId) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        hideAllTabs(mTransaction);
        switch (checkedId) {
            case 0:
                if (electricListFragment == null) {
                    electricListFragment = new IndexMatchElectricListFragment();
                    mTransaction.add(R.id.addContainerFl, electricListFragment);
                }
                mTransaction.show(electricListFragment);
                break;
            case 1:
                if (addElectricFragment == null) {
                    addElectricFragment = new IndexMatchAddElectricFragment();
                    mTransaction.add(R.id.addContainerFl, addElectricFragment);
                }
                mTransaction.show(addElectricFragment);
                break;
            case 2:
                if (friendFragment == null) {
                    friendFragment = new IndexMatchFriendFragment();
                    mTransaction.add(R.id.addContainerFl, friendFragment);
                }
                mTransaction.show(friendFragment);
                break;
            case 3:
                joinElectricFragment = IndexMatchJoinElectricFragment.newInstance(matchId);
                mTransaction.add(R.id.addContainerFl, joinElectricFragment);
                mTransaction.show(joinElectricFragment);
                break;
        }
        // commit() applies the transaction later and throws if the host has already saved its
        // instance state.
        mTransaction.commit();
    }

    /**
     * The cached tabs are only hidden and keep their state. The join tab is removed outright, so a
     * new one never stacks on an old one.
     */
    private void hideAllTabs(FragmentTransaction mTransaction) {
        //先隐藏所有的 Fragment
        if (electricListFragment != null) {
            mTransaction.hide(electricListFragment);
        }
        if (addElectricFragment != null) {
            mTransaction.hide(addElectricFragment);
        }
        if (friendFragment != null) {
            mTransaction.hide(friendFragment);
        }
        if (joinElectricFragment != null) {
            mTransaction.remove(joinElectricFragment);
        }
    }

    /**
     * Selection changes, such as setSelection(1) in initViews, also switch tabs. Switching again
     * to a cached tab only hides and re-shows it.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //对应的布局加载相应的fragment
        switchTab(position);
        galleryAdapter.setSelectedPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //获取对应的fragment
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Captures child fragments as they attach, including ones the child FragmentManager
        // restores after recreation, so showTab reuses them instead of adding duplicates. A field
        // that is already set is left alone.
        if (electricListFragment == null && fragment instanceof IndexMatchElectricListFragment) {
            electricListFragment = (IndexMatchElectricListFragment) fragment;
        } else if (addElectricFragment == null && fragment instanceof IndexMatchAddElectricFragment) {
            addElectricFragment = (IndexMatchAddElectricFragment) fragment;
        } else if (friendFragment == null && fragment instanceof IndexMatchFriendFragment) {
            friendFragment = (IndexMatchFriendFragment) fragment;
        } else if (joinElectricFragment == null && fragment instanceof IndexMatchJoinElectricFragment) {
            joinElectricFragment = (IndexMatchJoinElectricFragment) fragment;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getProgress() == 0) {
            seekBarImg.setVisibility(View.GONE);
        } else {
            seekBarImg.setVisibility(View.VISIBLE);
        }

        // Before the first touch sets tracking, only the image visibility reacts. progress is
        // treated as a percent: 45 fills 45% of the view width, and 45/10 = 4 highlights labels
        // "1" to "5".
        if (tracking) {
            updateProgressWidth(progress, false);
            updateTextColors(progress / 10, false);
        }
    }

    /**
     * Sets the filled width of gradualChangeView. Direct calls pass a percent; init calls pass a
     * team level, which is scaled by 10 and shortened by 15 dp. For example, width 500 px at level
     * 8 gives 500/100*8 = 40, then 40*10 = 400 px minus 15 dp in pixels. Nothing changes while the
     * view is unmeasured (width 0).
     */
    private void updateProgressWidth(int progress, boolean isInitTeam) {
        int width = gradualChangeView.getWidth();
        if (width > 0) {
            int _width = (int) (width / 100d * progress);
            int defaultWidth = isInitTeam ? _width * 10 - DensityUtils.dp2px(getBaseActivity(), 15) : _width;
            gradualChangeView.setOverWidth(defaultWidth);
        }
    }

    private void updateTextColors(int progress, boolean isInitTeam) {
        // Init calls pass a 1-based level, which is shifted to a child index: level 8 highlights
        // children 0–7, that is, labels "1" to "8". A level of 0 stays 0 and still highlights
        // label "1".
        int _progress = isInitTeam && progress > 0 ? progress - 1 : progress;
        // textContainerLl becomes null once the view binding is released.
        if (textContainerLl != null) {
            int count = textContainerLl.getChildCount();
            for (int i = 0; i < count; i++) {
                View childAt = textContainerLl.getChildAt(i);
                if (childAt instanceof TextView) {
                    TextView textView = (TextView) childAt;
                    // Labels up to the index get the highlight color and all later ones the
                    // default color, so lowering the level also un-highlights labels.
                    if (i <= _progress) {
                        textView.setTextColor(Color.parseColor("#007FFE"));
                    } else if (_progress == 0) {
                        textView.setTextColor(Color.parseColor("#DDDEDE"));
                    } else {
                        textView.setTextColor(Color.parseColor("#DDDEDE"));
                    }
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Turns on live repainting in onProgressChanged.
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    /**
     * Hands the work to HttpUtils' executor, which enqueues the call. The boolean argument tells
     * the server whether a non-empty id was supplied.
     */
    private void loadTeamDetail(final String teamId) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                ApiServices http = HttpUtils.getInstance().getHttp();
                http.getTeamDetial(teamId, !StringUtil.isEmpty(teamId)).enqueue(new ICallback<InitTeamBean>() {

                    @Override
                    protected void onSuccess(int code, String msg, InitTeamBean data) {
                        // Only code 0 with a body counts; any other reply leaves the panel as it
                        // was.
                        if (code == 0 && data != null) {
                            // Stored before the view check, so the click handlers get fresh data
                            // even after the views are gone.
                            teamBean = data;
                            // gradualChangeView is null once the views are unbound, so nothing
                            // else is drawn.
                            if (gradualChangeView == null) {
                                return;
                            }
                            TeamBean team = data.getTeam();
                            // With no team, the panel shows level 8 and sets the bar to 80 minus
                            // 20 px expressed in dp. For example, this gives 70 where 20 px equals
                            // 10 dp.
                            if (team == null) {
                                updateProgressWidth(8, true);
                                updateTextColors(8, true);
                                int selectPart = DensityUtils.px2dp(getBaseActivity(), 20);
                                seekBar.setProgress(80 - selectPart);
                                return;
                            }

                            //获取等级
                            updateProgressWidth(team.getTeamLevel(), true);
                            updateTextColors(team.getTeamLevel(), true);
                            // The bar position is level*10 minus the same 20 px-in-dp offset. For
                            // example, level 3 where 20 px is 10 dp gives 30 - 10 = 20.
                            int teamLevel = team.getTeamLevel();
                            int selectPart = DensityUtils.px2dp(getBaseActivity(), 20);
                            seekBar.setProgress(teamLevel * 10 - selectPart);

                            //队名
                            teamNameTv.setText(team.getTeamName());

                            //队长
                            UserInfoBean leaderUser = team.getLeaderUser();
                            // With a null member list, no avatars are rendered and the count shows
                            // 0.
                            List<UserInfoBean> users = team.getUsers();
                            int teamMemberCount = 0;
                            if (users != null) {
                                renderUserImages(users);
                                teamMemberCount = users.size();
                            }
                            // The leader part is blank when the team has no leader user.
                            teamNameMemberTv.setText(String.format("队长:%s  战队成员%s人",
                                    leaderUser != null ? leaderUser.getNickName() : "",
                                    teamMemberCount));
                        }
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {
                    }
                });
            }
        });
    }
}
