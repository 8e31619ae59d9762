/*
 * Ranking screen with two tab labels that swap their own fragment into a single container: the
 * create-value list and the esports list. Both fragments are created once in `initData` and reused
 * on every switch. The activity owns one `RankingRepository`, which child fragments reach through
 * `getPresenter`.
 */
package com.game.wanq.player.newwork.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.request.RankingRepository;
import com.wanq.create.player.R;

/**
 * @desc  电竞排行页
 */
public class ElectricContestListActivity extends BaseActivity {

    @BindView(R.id.createValueTv)
    TextView createValueTv;
    @BindView(R.id.electricListTv)
    TextView electricListTv;
    @BindView(R.id.addContainerFl)
    FrameLayout addContainerFl;

    //创值
    private CreateValueFragment createValueFragment;
    //电竞列表
    private ElectricListFragment electricListFragment;

    /**
     * A transaction cannot be reused after `commit`, so every switch begins a fresh one and stores
     * it here.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;

    /**
     * Shared with the hosted fragments via `getPresenter`, so they issue their requests through
     * the activity's instance.
     */
    private RankingRepository presenter;

    @Override
    protected void initViews() {
        super.initViews();
        presenter = new RankingRepository(this);
    }

    @Override
    protected void prepare() {
        super.prepare();
        setTranslucentStatusBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.electric_contest_list_activity;
    }

    /**
     * The create-value tab is shown first. `replace` removes whatever fragment is in the
     * container, and the two instances made here are the ones reused by `onViewClicked`.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        createValueFragment = new CreateValueFragment();
        electricListFragment= new ElectricListFragment();

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.addContainerFl, createValueFragment);
        fragmentTransaction.commit();
    }

    /**
     * Creates the repository on demand if a fragment asks for it before `initViews` has set it.
     * Later calls return the same instance.
     */
    public RankingRepository getPresenter() {
        if (presenter == null) {
            presenter = new RankingRepository(this);
        }
        return presenter;
    }

    /**
     * The chosen label turns bold and white, the other turns normal and grey, and the matching
     * fragment replaces the container's content. Tapping the tab already shown replaces that
     * fragment with itself again.
     */
    @OnClick({R.id.createValueTv, R.id.electricListTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.createValueTv:
                createValueTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                electricListTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                createValueTv.setTextColor(Color.WHITE);
                electricListTv.setTextColor(Color.parseColor("#dbdbdb"));

                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.addContainerFl, createValueFragment);
                fragmentTransaction.commit();
                break;
            case R.id.electricListTv:
                electricListTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                createValueTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                createValueTv.setTextColor(Color.parseColor("#dbdbdb"));
                electricListTv.setTextColor(Color.WHITE);

                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.addContainerFl, electricListFragment);
                fragmentTransaction.commit();
                break;
        }
    }
}
