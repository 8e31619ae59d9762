/*
 * Shows a ranking list for one match game, chosen from a drop-down of games. initViews creates the
 * list, the popup and its selection listener, then fetches the games; the first game's ranking
 * loads by default and each later selection reloads it. Replies for a game that is no longer
 * selected are ignored.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.newwork.activity.view.IndexMatchListPopupWindow;
import com.game.wanq.player.newwork.adapter.IndexMatchListAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.bean.RankingTeamBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class IndexMatchElectricListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.yueduTv)
    TextView yueduTv;
    /**
     * Created in initViews, so a tap that reaches onClicked before initViews runs would find it
     * null.
     */
    private IndexMatchListPopupWindow popupWindow;


    @Override
    protected int getLayoutId() {
        return R.layout.index_match_electric_list_fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * With no ids given here, the click comes only from the yueduLL listener attached by the view
     * binding.
     */
    @OnClick
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.yueduLL:
                if (!popupWindow.isShowing()) {
                    // Tapping the header toggles the drop-down, shown below the text view at
                    // offset 10, 18.
                    popupWindow.showAsDropDown(yueduTv, 10, 18);
                } else {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    private List<GameBean> gameList = new ArrayList<>();
    private List<RankingTeamBean> rankingList = new ArrayList<>();
    /**
     * The most recently requested game; ranking replies are compared with it to discard stale
     * ones.
     */
    private String currentPid;
    private IndexMatchListAdapter listAdapter;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        listAdapter = new IndexMatchListAdapter(getBaseActivity(), rankingList);
        recyclerView.setAdapter(listAdapter);
        // The games list handed to the popup is filled in place later by handleGames.
        popupWindow = new IndexMatchListPopupWindow(getBaseActivity(), gameList);
        popupWindow.setFocusable(true);
        popupWindow.setOnItemClickListener(new IndexMatchListPopupWindow.GameSelectListener() {
            @Override
            public void onGameSelected(String pid) {
                // The popup closes before the new ranking is requested, so the selection list is
                // gone once loading starts.
                popupWindow.dismiss();
                loadRankingList(pid);
            }
        });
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

                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }

                    protected void handleGames(int code, String msg, List<GameBean> data) {
                        // A non-zero code or null body leaves both the games and the ranking
                        // empty; an empty game list also loads no ranking.
                        if (code == 0 && data != null) {
                            gameList.clear();
                            gameList.addAll(data);
                            // the first game's ranking is shown by default
                            if (!data.isEmpty()) {
                                loadRankingList(data.get(0).getPid());
                            }
                        }
                    }
                });
            }
        });
    }

    private void loadRankingList(final String pid) {
        // Recorded before the request starts, so a reply for an earlier game fails the pid check
        // and is dropped.
        currentPid = pid;
        // Clearing and notifying at once blanks the list while the new ranking loads instead of
        // showing the previous game's rows.
        rankingList.clear();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getMatchGameListList(pid).enqueue(new ICallback<List<RankingTeamBean>>() {
                    @Override
                    protected void onSuccess(int code, String msg, List<RankingTeamBean> data) {
                        handleRankings(code, msg, data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }

                    protected void handleRankings(int code, String msg, List<RankingTeamBean> data) {
                        // Example: the user selects game A and then game B; A's reply arrives
                        // after B's request, its pid differs from currentPid, and it is discarded.
                        if (!TextUtils.equals(pid, currentPid)) {
                            return;
                        }
                        // On failure the list stays empty from the clear above, and the adapter is
                        // still refreshed.
                        if (code == 0 && data != null) {
                            rankingList.clear();
                            rankingList.addAll(data);
                        }
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }
}
