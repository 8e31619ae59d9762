/*
 * Shows a horizontal list of matches fetched for one match id. newInstance stores the id in the
 * arguments, initListeners reads it back, and initViews builds the list and starts the request
 * with it. Results are appended to matches, and the adapter is refreshed after every response.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.IndexMatchJoinElectricAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.MatchIntoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.view.whget.PagerLayoutManager;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class IndexMatchJoinElectricFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private IndexMatchJoinElectricAdapter adapter;

    /**
     * Filled in place by handleMatches; the adapter is built with this list.
     */
    private List<MatchIntoBean> matches = new ArrayList<>();
    private String matchId;

    /**
     * The only way shown to supply the id; a fragment made without it has null arguments, and
     * initListeners would then fail.
     */
    public static IndexMatchJoinElectricFragment newInstance(String matchId) {
        IndexMatchJoinElectricFragment fragment = new IndexMatchJoinElectricFragment();

        Bundle arguments = new Bundle();
        arguments.putString("match_string_id", matchId);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // loadMatches in initViews uses this value, so it depends on initListeners having run
        // first.
        matchId =  getArguments().getString("match_string_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.index_match_join_electric_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        // Horizontal and not reversed.
        PagerLayoutManager layoutManager =
                new PagerLayoutManager(getBaseActivity(),
                        LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new IndexMatchJoinElectricAdapter(getBaseActivity(), matches);
        recyclerView.setAdapter(adapter);

        loadMatches(matchId);

    }

    @Override
    protected void initData() {

    }


    private void loadMatches(final String matchId) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getMatchInfoBeanList(matchId).enqueue(new ICallback<List<MatchIntoBean>>() {
                    @Override
                    protected void onSuccess(int code, String charset, List<MatchIntoBean> data) {
                        handleMatches(code, charset, data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable e) {
                        // getActivity() is null once the fragment is detached; the error toast is
                        // then skipped.
                        if (null != getActivity()) {
                            Toast.makeText(getActivity(), "比赛列表加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Code 0 with non-null data appends. The refresh below runs for every code,
                    // even when nothing was added.
                    protected void handleMatches(int code, String msg, List<MatchIntoBean> data) {
                        switch (code) {
                            case 0:
                                if (null != data) {
                                    matches.addAll(data);
                                }
                                break;
                        }

                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

}
