/*
 * Shows a ranking list fetched through the presenter of its host activity. initData asks for page
 * 0 with 15 entries, and a successful reply is appended to rankings, which the adapter shares. The
 * request is made only when the host is an ElectricContestListActivity; under any other host the
 * list stays empty.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.CreateValueAdpter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.RankingCreate;
import com.game.wanq.player.newwork.http.ICallback;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CreateValueFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CreateValueAdpter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled, never replaced.
     */
    private List<RankingCreate> rankings = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.create_value_fragment;
    }

    @Override
    protected void initViews(View mainView, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CreateValueAdpter(getActivity(), rankings);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadRanking(0, 15);
    }

    private void loadRanking(int page, int pageSize) {
        // Cleared before each request, so a later reload does not duplicate entries.
        rankings.clear();
        // Only this host exposes the presenter that loads the ranking.
        if (getActivity() instanceof ElectricContestListActivity) {
            ((ElectricContestListActivity) getActivity()).getPresenter().loadCreateRanking(page, pageSize, new ICallback() {
                @Override
                protected void onSuccess(int statusCode, String message, Object data) {
                    handleRanking(statusCode, message, (List<RankingCreate>) data);
                }

                protected void handleRanking(int statusCOde, String message, List<RankingCreate> data) {
                    if (0 == statusCOde && null != data) {
                        // Rows are appended, and notifyDataSetChanged then redraws the whole list.
                        rankings.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                protected void onFail(Call call, Throwable t) {

                }
            });
        }
    }
}
