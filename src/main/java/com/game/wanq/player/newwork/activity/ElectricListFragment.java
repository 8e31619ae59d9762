/*
 * Shows match rankings in a vertical list. When the fragment is hosted by
 * `ElectricContestListActivity`, it loads one page of 15 entries through the activity's shared
 * repository. Results are copied into a list the adapter already holds, and the adapter is told to
 * redraw.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.ElectricListValueAdpter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.RankingMatch;
import com.game.wanq.player.newwork.http.ICallback;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ElectricListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter gets this list by reference in `initViews`, so it is changed in place rather
     * than replaced.
     */
    private List<RankingMatch> rankings = new ArrayList<>();

    private ElectricListValueAdpter adapter;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ElectricListValueAdpter(getActivity(), rankings);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Loads the first page: offset 0 and up to 15 entries.
        loadRankings( 0, 15);
    }

    private void loadRankings(int offset, int size) {

        // Cleared first so that a load replaces the rows instead of appending to them.
        rankings.clear();

        // Under any other host activity no request is made, and the list stays empty.
        if (getActivity() instanceof ElectricContestListActivity) {
            ElectricContestListActivity listActivity = (ElectricContestListActivity) getActivity();
            listActivity.getPresenter().loadMatchRanking(offset, size, new ICallback() {
                @Override
                protected void onSuccess(int code, String msg, Object bean) {
                    List<RankingMatch> list = (List<RankingMatch>) bean;
                    handleRankings(code, msg, list);
                }

                protected void handleRankings(int code, String msg, List<RankingMatch> list) {
                    // A non-zero code or a null list leaves the list as cleared. Failures are
                    // ignored in `onFail`.
                    if (code == 0 && list != null) {
                        rankings.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                protected void onFail(Call call, Throwable error) {

                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.electric_list_fragment;
    }
}
