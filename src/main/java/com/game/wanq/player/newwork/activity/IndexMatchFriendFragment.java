/*
 * Shows a grid that starts with manufacturer rows and can switch to club rows with the previous
 * and next arrows. initViews builds the grid and starts two requests: one for manufacturer games
 * and one for clubs. Each manufacturer response is added to allGames, and also to the shown list
 * unless clubs are showing. Club responses are only cached until the next arrow turns them into
 * GameBean rows of item type 2. The shown list games is cleared and refilled in place. Every
 * visible change is followed by notifyDataSetChanged on the adapter.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.ClubBean;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class IndexMatchFriendFragment extends BaseFragment {

    /**
     * Heading above the grid, rewritten on every switch between the two views.
     */
    @BindView(R.id.showTv)
    TextView showTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initViews, so it is null until then; each refresh checks it first.
     */
    private IndexMatchFriendAdapter adapter;
    private int page = 0;
    private int pageSize = 6;

    /**
     * Every manufacturer row received so far, kept so the grid can be rebuilt after club rows
     * replaced it.
     */
    private List<GameBean> allGames = new ArrayList<>();
    /**
     * Rows the adapter is built with; only ever cleared and refilled, never reassigned.
     */
    private List<GameBean> games = new ArrayList<>();
    private List<ClubBean> clubs = new ArrayList<>();
    /**
     * True while club rows are in games; manufacturer responses that arrive then go only to
     * allGames.
     */
    private boolean clubMode = false;
    /**
     * Stops the next arrow from rebuilding club rows that are already showing; reset whenever the
     * grid returns to manufacturers.
     */
    private boolean clubLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.index_match_friend_fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Vertical grid with 12 spans per row, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 12, GridLayoutManager.VERTICAL, false));
        adapter = new IndexMatchFriendAdapter(getBaseActivity(), games);
        recyclerView.setAdapter(adapter);

        // page and pageSize are never changed, so only page 0 with 6 manufacturers is requested;
        // clubs get page 0 with 8.
        loadGames(page, pageSize);
        loadClubs(0, 8);
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.preImageViewIv, R.id.nextImageViewIv})
    public void onClicked(View v) {
        switch (v.getId()) {
            // Only acts while clubs are showing: it copies allGames back into games, so rows that
            // came in during club mode also appear.
            case R.id.preImageViewIv:
                if (clubMode) {
                    showTv.setText("推荐的厂商");
                    clubMode = false;
                    clubLoaded = false;
                    games.clear();
                    games.addAll(allGames);
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
            // Does nothing until at least one club has arrived or while clubs are already shown.
            // For example, a tap before the club request returns leaves the manufacturer grid
            // unchanged.
            case R.id.nextImageViewIv:
                if (!clubLoaded && clubs.size() > 0) {
                    showTv.setText("推荐的俱乐部");
                    clubLoaded = true;
                    clubMode = true;
                    showClubs(clubs);
                }
                break;
        }
    }

    /**
     * Rebuilds games as one row per club, copying pid, icon, image and content and setting item
     * type 2. Three clubs give three rows.
     */
    private void showClubs(List<ClubBean> clubs) {
        games.clear();
        if (clubs != null && clubs.size() > 0) {
            List<GameBean> temp = new ArrayList<>();
            for (ClubBean club : clubs) {
                GameBean gameBean = new GameBean();
                gameBean.setPid(club.getPid());
                gameBean.setIcon(club.getIcon());
                gameBean.setImage(club.getImage());
                gameBean.setContent(club.getContent());
                gameBean.setItem_type(2);

                temp.add(gameBean);
            }

            games.addAll(temp);
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void loadGames(final int page, final int pageSize) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getManufacturerList(page, pageSize).enqueue(new ICallback<List<GameBean>>() {
                    @Override
                    protected void onSuccess(int code, String charset, List<GameBean> games) {
                        handleGames(code, charset, games);
                    }

                    @Override
                    protected void onFail(Call call, Throwable e) {

                    }

                    // Only code 0 with a non-null list is used. Other codes and failures leave the
                    // grid as it is. Rows are appended to allGames, and to the visible list unless
                    // clubs are showing.
                    protected void handleGames(int code, String msg, List<GameBean> games) {
                        switch (code) {
                            case 0:
                                if (null != games) {

                                    // In club mode the new rows skip the visible list; the
                                    // previous arrow adds them later from allGames.
                                    if (!clubMode) {
                                        IndexMatchFriendFragment.this.games.addAll(games);
                                    }
                                    allGames.addAll(games);
                                    if (null != adapter) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        });
    }


    private void loadClubs(final int page, final int pageSize) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getClubList(page, pageSize).enqueue(new ICallback<List<ClubBean>>() {
                    @Override
                    protected void onSuccess(int code, String charset, List<ClubBean> clubs) {
                        handleClubs(code, charset, clubs);
                    }

                    @Override
                    protected void onFail(Call call, Throwable e) {

                    }

                    // Code 0 with a non-null list appends to the club cache. Other codes, null
                    // data and onFail leave it unchanged. The grid is not refreshed here because
                    // clubs only show after the next arrow.
                    protected void handleClubs(int code, String msg, List<ClubBean> clubs) {
                        switch (code) {
                            case 0:
                                if (null != clubs) {
                                    IndexMatchFriendFragment.this.clubs.addAll(clubs);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }


}
