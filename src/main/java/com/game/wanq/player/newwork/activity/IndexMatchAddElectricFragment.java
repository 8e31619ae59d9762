/*
 * Shows a horizontal list of match games and hands a tapped game's pid to the parent
 * IndexMatchFragment. initViews sets up the list and adapter, then requests the game list once; a
 * successful reply replaces the list contents and refreshes the adapter.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.game.wanq.player.newwork.adapter.IndexMatchAddElectricAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class IndexMatchAddElectricFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private IndexMatchAddElectricAdapter adapter;
    /**
     * Passed to the adapter and later filled in place with clear and addAll, so the object the
     * adapter received is the one that gets the data.
     */
    private List<GameBean> gameList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.index_match_add_electric_fragment;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IndexMatchAddElectricAdapter(getBaseActivity(), gameList);
        adapter.setOnItemClickListener(new IndexMatchAddElectricAdapter.PidClickListener() {
            @Override
            public void onPidClick(String pid) {
                Fragment parentFragment = getParentFragment();
                // Taps are forwarded only when the fragment sits inside an IndexMatchFragment;
                // otherwise they do nothing, and tab index 3 is passed together with the pid.
                if (parentFragment != null && parentFragment instanceof IndexMatchFragment) {
                    ((IndexMatchFragment) parentFragment).showTab(3, pid);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Called once per view creation, so recreating the view refetches the games.
        lazyLoad();
    }

    private void lazyLoad() {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getMatchGameList().enqueue(new ICallback<List<GameBean>>() {
                    @Override
                    protected void onSuccess(int code, String msg, List<GameBean> data) {
                        handleGames(code, msg, data);
                    }

                    // A failed request leaves the list unchanged and shows no message.
                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }

                    protected void handleGames(int code, String msg, List<GameBean> data) {
                        // Only code 0 with a body replaces the games; on any other reply the old
                        // entries stay, and the adapter is still notified.
                        if (code == 0 && data != null) {
                            gameList.clear();
                            gameList.addAll(data);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }
}
