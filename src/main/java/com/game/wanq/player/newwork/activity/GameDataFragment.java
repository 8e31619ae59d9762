/*
 * Shows one user's activity scores. A radar chart holds five categories, with an overall score and
 * bar, and the strongest category is shown with its own value and bar. Below the chart it hosts
 * four child tab fragments, which are switched by tapping radar points. The user id travels in the
 * arguments, is read in `initListeners`, and is used both to build the child tabs and to fetch the
 * counts. The tab fragments live in the child fragment manager under tags `tab0` to `tab3`, so
 * they can be found again after recreation.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.UserBlickBean;
import com.game.wanq.player.newwork.bean.UserDataBlockCount;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.view.RadarCobView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @desc  游戏数据的Fragment
 */
public class GameDataFragment extends BaseFragment implements RadarCobView.OnPointClickListener {

    @BindView(R.id.radarCobView)
    RadarCobView radarCobView;
    @BindView(R.id.scoreText)
    TextView scoreText;
    @BindView(R.id.scoreBar)
    ProgressBar scoreBar;
    @BindView(R.id.lectricTitleText)
    TextView lectricTitleText;
    @BindView(R.id.lectricCText)
    TextView lectricCText;
    @BindView(R.id.lectricCBar)
    ProgressBar lectricCBar;
    @BindView(R.id.viewFrame)
    FrameLayout viewFrame;

    /**
     * Indices 0 to 3 match the tag suffixes `tab0`–`tab3` and the positions passed to
     * `onPointClick`.
     */
    private Fragment[] tabFragments;

    private MatchFragment matchFragment;//电竞
    private GamesFragment gamesFragment; //游戏
    private InterestFragment interestFragment; //兴趣
    private UserRelFragment userRelFragment; //交友

    /**
     * Both tab indices start at 0, which matches `lazyLoad` showing the first tab.
     */
    private int selectedTab; //被点击的标签
    private int lastTab;  //上次点击的标签

    private String userId;

    /**
     * The user id is stored in the arguments under "user_id", so it is recreated along with the
     * fragment. initListeners reads it back.
     */
    public static GameDataFragment newInstance(String userId) {
        GameDataFragment dataFragment = new GameDataFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        dataFragment.setArguments(args);
        return dataFragment;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        userId = getArguments().getString("user_id");
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Both `lazyLoad` and `loadBlockCount` pass `userId` on, so they depend on `initListeners`
        // having read it first.
        lazyLoad();
        // The fragment itself receives radar point taps through `onPointClick`.
        radarCobView.setOnClickListener(this);
        radarCobView.setFocusable(false);
        loadBlockCount();
    }

    @Override
    protected void initData() {

    }

    /**
     * @desc  初始化Fragment
     */
    private void lazyLoad() {
        // The child manager keeps its fragments when the fragment is recreated. Finding `tab0`
        // means all four tabs were added earlier, so they are fetched back by tag instead of being
        // created and added a second time.
        matchFragment = (MatchFragment) getChildFragmentManager().findFragmentByTag("tab0");
        boolean restored = matchFragment != null;
        if (!restored) {
            matchFragment = MatchFragment.newInstance(userId);
            gamesFragment = GamesFragment.newInstance(userId);
            interestFragment = InterestFragment.newInstance(userId);
            userRelFragment = UserRelFragment.newInstance(userId);
        } else {
            gamesFragment = (GamesFragment) getChildFragmentManager().findFragmentByTag("tab1");
            interestFragment = (InterestFragment) getChildFragmentManager().findFragmentByTag("tab2");
            userRelFragment = (UserRelFragment) getChildFragmentManager().findFragmentByTag("tab3");
        }
        // This order fixes the index-to-tab mapping used by `switchTab`.
        tabFragments = new Fragment[]{matchFragment, gamesFragment, interestFragment, userRelFragment};

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!restored) {
            transaction.add(R.id.viewFrame, matchFragment, "tab0");
            transaction.add(R.id.viewFrame, gamesFragment, "tab1");
            transaction.add(R.id.viewFrame, interestFragment, "tab2");
            transaction.add(R.id.viewFrame, userRelFragment, "tab3");
        }

        // Every tab is hidden, then the first is shown, so after a restore the view also returns
        // to tab 0.
        transaction.hide(matchFragment);
        transaction.hide(gamesFragment);
        transaction.hide(interestFragment);
        transaction.hide(userRelFragment);

        // Custom animations apply only to operations added after this call, so here they affect
        // just the `show`.
        transaction.setCustomAnimations(R.anim.anim_1, R.anim.anim_2);
        transaction.show(matchFragment).commit();
    }

    /**
     * @desc  切换Fragment
     * @param position
     */
    private void switchTab(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Any position outside 0–3 leaves `selectedTab` unchanged. The call then commits nothing
        // and only notifies the parent.
        switch (position) {
            case 0:
                selectedTab = 0;
                break;
            case 1:
                selectedTab = 1;
                break;
            case 2:
                selectedTab = 2;
                break;
            case 3:
                selectedTab = 3;
                break;
        }

        // If the tab is already selected, the transaction that was begun is never committed.
        if (lastTab != selectedTab) {
            transaction.setCustomAnimations(R.anim.anim_1, R.anim.anim_2);
            transaction.hide(tabFragments[lastTab]);

            // The tabs are normally added by `lazyLoad`, so this adds one only if it is not
            // already attached.
            if (!tabFragments[selectedTab].isAdded()) {
                transaction.add(R.id.viewFrame, tabFragments[selectedTab]);
            }

            // The hide uses `anim_1`/`anim_2` and the show uses `anim_3`/`anim_4`, because each
            // `setCustomAnimations` call covers the operations that follow it.
            transaction.setCustomAnimations(R.anim.anim_3, R.anim.anim_4);
            transaction.show(tabFragments[selectedTab]).commit();
        }

        // The parent is notified on every call, even when the tab did not change.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PCenterFragment) {
            ((PCenterFragment)parentFragment).onDataTabChanged();
        }

        lastTab = selectedTab;
    }

    @Override
    public void onPointClick(int position) {
        // Only positions 0–3 are forwarded; other values are ignored.
        switch (position) {
            case 0:
                switchTab(0);
                break;
            case 1:
                switchTab(1);
                break;
            case 2:
                switchTab(2);
                break;
            case 3:
                switchTab(3);
                break;
        }
    }

    /**
     * @desc  加载用户各项数据统计
     */
    private void loadBlockCount() {
        HttpUtils.getInstance().getHttp().getUserDataBlockCount(userId).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int code, String msg, Object bean) {
                UserDataBlockCount dataBlockCount = (UserDataBlockCount) bean;
                handleBlockCount(code, msg, dataBlockCount);
            }

            protected void handleBlockCount(int code, String msg, UserDataBlockCount blockCount) {
                if (code == 0 && blockCount != null) {
                    // Five entries in a fixed order, with the overall score last. The chart
                    // receives this same order.
                    List<UserBlickBean> blickBeans = new ArrayList<>();
                    blickBeans.add(new UserBlickBean("电竞", blockCount.getElectricContest()));
                    blickBeans.add(new UserBlickBean("游戏", blockCount.getGame()));
                    blickBeans.add(new UserBlickBean("兴趣", blockCount.getInterest()));
                    blickBeans.add(new UserBlickBean("交友", blockCount.getMakeFriends()));
                    blickBeans.add(new UserBlickBean("综合", blockCount.getSynthesize()));
                    radarCobView.setData(blickBeans);
                    // The overall score is shown to two decimals and rounded for the bar; for
                    // example, 87.456 shows as "87.46" with progress 87.
                    scoreText.setText(String.format("%.2f", blockCount.getSynthesize()));
                    scoreBar.setProgress((int) Math.round(blockCount.getSynthesize()));

                    // Finds the entry with the largest value, overall score included. The
                    // comparison is strict, so ties keep the earlier entry, and if no value
                    // exceeds 0 the first entry stays selected. For values 30, 70, 70, 20, 50 this
                    // picks index 1.
                    int index = 0;
                    UserBlickBean blickBean = blickBeans.get(index);
                    Double maxV = 0.0;
                    for (int i = 0; i < blickBeans.size(); i++) {
                        if (blickBeans.get(i).number > maxV) {
                            index = i;
                            maxV = blickBeans.get(i).number;
                            blickBean = blickBeans.get(index);
                        }
                    }

                    lectricTitleText.setText(String.format("擅长%s", blickBean.name));
                    lectricCText.setText(String.format("%.2f", blickBean.number));
                    lectricCBar.setProgress((int) Math.round(blickBean.number));
                }
            }

            // A failed request is ignored, so the score views keep what the layout gave them.
            @Override
            protected void onFail(Call call, Throwable error) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_data_layout;
    }
}
