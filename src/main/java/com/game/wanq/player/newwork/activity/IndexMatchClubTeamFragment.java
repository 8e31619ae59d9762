/*
 * Lists teams in a RecyclerView filtered by club, game and sort order, and lets the user apply to
 * join one. initViews wires the adapter and starts three requests: clubs and games fill the lists
 * behind the club and game popups, and teams load with the current filters. Each pick in
 * onClickedView stores one filter and reloads teams with all three, so the filters combine.
 * teamList is the same object held by the adapter, so it is cleared and refilled in place and the
 * adapter is notified, never reassigned. Requests are collected in compositeDisposable, which
 * onDestroy clears.
 */
package com.game.wanq.player.newwork.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.game.wanq.player.newwork.activity.view.IndexMatchCommonPopupWindow;
import com.game.wanq.player.newwork.adapter.NewAddTeamAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.bean.IndexMatchPopBean;
import com.game.wanq.player.newwork.bean.MatchClubBean;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.http.HttpException;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import com.game.wanq.player.net.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部的战队
 */
public class IndexMatchClubTeamFragment extends BaseFragment {


    /**
     * These four views are assigned by IndexMatchClubTeamFragment_ViewBinding and set back to null
     * by its unbind.
     */
    RecyclerView recyclerView;
    LinearLayout clubLl;
    LinearLayout gameLl;
    LinearLayout attributeLl;

    /**
     * This list object is handed to NewAddTeamAdapter in initViews, so replacing it would
     * disconnect the adapter; only clear and addAll are used on it.
     */
    private List<TeamBean> teamList = new ArrayList<>();
    /**
     * Club and game lists fill asynchronously; a popup opened before its response arrives, or
     * after a failed request, shows no entries.
     */
    private List<MatchClubBean> clubList = new ArrayList<>();
    private List<GameBean> gameList = new ArrayList<>();
    private NewAddTeamAdapter adapter;
    /**
     * Holds only the most recently started request; each request is also added to
     * compositeDisposable.
     */
    private Disposable disposable;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The three filters are null until the user picks from a popup, so the first loadTeams call
     * from initViews passes nulls.
     */
    private String clubId;
    private String gameId;
    private String sortType;
    /**
     * Assigned in initListeners and read only by the quicklyTv branch of onClickedView, which
     * relies on initListeners having run first.
     */
    private PrefsHelper prefs;

    @Override
    protected int getLayoutId() {
        return R.layout.index_match_club_team_fragment;
    }

    /**
     * 游戏列表
     */
    private void loadGames() {
        gameList.clear();
        // Clearing first keeps a repeated call from duplicating games; entries are added only when
        // the result code is 0 and data is non-null, and errors go to HttpException.
        disposable = HttpUtils.getInstance().getHttp().getMatchGameListNew(1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameBeanResponseModel -> {
                    if (gameBeanResponseModel.getResult() == 0) {
                        if (gameBeanResponseModel.getDatas() != null) {
                            gameList.addAll(gameBeanResponseModel.getDatas());
                        }
                    }
                }, HttpException.getInstance());
        compositeDisposable.add(disposable);
    }
    public static IndexMatchClubTeamFragment newInstance() {
        IndexMatchClubTeamFragment fragment = new IndexMatchClubTeamFragment();
        return fragment;
    }

    /**
     * 俱乐部列表
     */
    private void loadClubs() {
        // Same pattern as loadGames: cleared first, filled only on result 0 with non-null data.
        clubList.clear();
        disposable = HttpUtils.getInstance().getHttp().getMatchClubListNew(0, 999)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(clubBeanResponseModel -> {
                    if (clubBeanResponseModel.getResult() == 0) {
                        if (clubBeanResponseModel.getDatas() != null) {
                            clubList.addAll(clubBeanResponseModel.getDatas());
                        }
                    }
                }, HttpException.getInstance());
        compositeDisposable.add(disposable);
    }


    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that item changes do not resize the RecyclerView itself, so it can
        // skip re-measuring on notifyDataSetChanged.
        recyclerView.setHasFixedSize(true);
        adapter = new NewAddTeamAdapter(getActivity(), teamList);
        // userPid is read once here and captured by the click lambda, so a login change after
        // initViews does not reach applyToTeam.
        PrefsHelper prefs = PrefsHelper.getInstance(getActivity());
        String userPid = prefs.getString(prefs.userIdKey, "");
        // The adapter's third callback argument is passed on as applyToTeam's teamName parameter.
        adapter.setOnclickListener((v, teamPid, remark) -> applyToTeam(teamPid, userPid, v, remark));
        recyclerView.setAdapter(adapter);
        // The three requests run concurrently; teams do not wait for the club or game lists, since
        // the first team query needs no filter values.
        loadClubs();
        loadGames();
        loadTeams(clubId, gameId, sortType);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        prefs = PrefsHelper.getInstance(getActivity());
    }

    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.clubLl:
                List<IndexMatchPopBean> list = new ArrayList<>();
                if (clubList != null && clubList.size() > 0) {
                    for (MatchClubBean bean : clubList) {
                        // The label joins address and name with no separator, e.g. address "A" and
                        // name "B" give "AB"; the club pid becomes the item id that the listener
                        // stores as clubId.
                        IndexMatchPopBean mpb = new IndexMatchPopBean(bean.getPid(), String.format("%s%s", bean.getAddress(), bean.getName()));
                        list.add(mpb);
                    }
                }
                final IndexMatchCommonPopupWindow clubPw = new IndexMatchCommonPopupWindow(getActivity(), list);
                clubPw.setFocusable(true);
                // Only clubId changes here; gameId and sortType keep their earlier values, and no
                // entry resets a filter back to null.
                clubPw.setOnItemClickListener(bean -> {
                    clubId = bean.getPid();
                    loadTeams(clubId, gameId, sortType);
                    clubPw.dismiss();
                });
                // The x offset of 10 shifts this popup right of the club layout, unlike the game
                // and attribute popups, which use 0.
                clubPw.showAsDropDown(clubLl, 10, 0);
                break;
            case R.id.gameLl:
                List<IndexMatchPopBean> gamelist = new ArrayList<>();
                if (gameList != null && gameList.size() > 0) {
                    for (GameBean bean : gameList) {
                        IndexMatchPopBean mpb = new IndexMatchPopBean(bean.getPid(), String.format("%s", bean.getName()));
                        gamelist.add(mpb);
                    }
                }
                final IndexMatchCommonPopupWindow gamePw = new IndexMatchCommonPopupWindow(getActivity(), gamelist);
                gamePw.setFocusable(true);
                gamePw.setOnItemClickListener(bean -> {
                    gameId = bean.getPid();
                    loadTeams(clubId, gameId, sortType);
                    gamePw.dismiss();
                });
                gamePw.showAsDropDown(gameLl, 0, 0);
                break;
            case R.id.attributeLl:
                List<IndexMatchPopBean> attributelist = new ArrayList<>();
                // Item ids "1" and "2" are mapped in the listener below to the sortType strings
                // sent to the server.
                attributelist.add(new IndexMatchPopBean(String.valueOf(1), String.format("%s", "按照未满员")));
                attributelist.add(new IndexMatchPopBean(String.valueOf(2), String.format("%s", "按照分值")));
                final IndexMatchCommonPopupWindow attributePw = new IndexMatchCommonPopupWindow(getActivity(), attributelist);
                attributePw.setFocusable(true);
                attributePw.setOnItemClickListener(bean -> {
                    // Only pid "1" yields "unfull"; any other id, here "2", yields "score".
                    if ("1".equals(bean.getPid())) {
                        sortType = "unfull";
                    } else {
                        sortType = "score";
                    }
                    loadTeams(clubId, gameId, sortType);
                    attributePw.dismiss();
                });
                attributePw.showAsDropDown(attributeLl, 0, 0);
                break;
            //快速找队(创建队伍)
            case R.id.quicklyTv:
                // Creating a team is allowed only when no team pid is stored; applyToTeam writes
                // that key on success and IndexMatchParentFragment empties it when no user id is
                // stored.
                if (StringUtil.isEmpty(prefs.getString(prefs.teamPidKey, ""))) {
                    startActivity(new Intent(getActivity(), CreateTeamActivity.class));
                } else {
                    Toast.makeText(getActivity(), "已创建或加入战队!", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every load and apply request that was started.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // clear disposes every request in the container but leaves the container usable.
        compositeDisposable.clear();
    }

    /**
     * 根据俱乐部、游戏和排序方式查询战队
     */
    private void loadTeams(String mClubPid, final String gameId, final String orderByType) {
        // The list is emptied and the adapter notified before the request; it is notified again
        // when a successful response with data arrives.
        teamList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // doOnSubscribe shows the loading dialog when the request starts; both the success and
        // error paths dismiss it, so it does not stay open after a failure.
        disposable = HttpUtils.getInstance().getHttp().findAllTeam(0, 999, mClubPid, gameId, orderByType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> LoadingDialog.getInstance(getActivity()).show())
                .subscribe(teamRespones -> {
                    LoadingDialog.getInstance(getActivity()).dismiss();
                    // A non-zero result or null data leaves the list empty, because it was cleared
                    // before the request.
                    if (teamRespones.getResult() == 0) {
                        if (teamRespones.getDatas() != null) {
                            teamList.addAll(teamRespones.getDatas());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, throwable -> {
                    new HttpException().accept(throwable);
                    LoadingDialog.getInstance(getActivity()).dismiss();
                });
        compositeDisposable.add(disposable);
    }

    /**
     * @param mTeamPid   对应战队
     * @param userTeamId 申请加入的队员id
     */
    private void applyToTeam(String mTeamPid, String userTeamId, final Button btn, String teamName) {
        // On result 0 the row's button is relabelled and disabled so the same row cannot apply
        // twice; if the response carries data, its pid is saved as the user's team pid,
        // MainActivity opens with f_key_indexs 2, and the host activity's result is set to
        // RESULT_OK.
        disposable = HttpUtils.getInstance().getHttp().userAskForToTeamNew(mTeamPid, userTeamId, teamName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getResult() == 0) {
                        btn.setText("已申请");
                        btn.setEnabled(false);
                        if (response.getDatas() != null) {
                            PrefsHelper prefs = PrefsHelper.getInstance(getActivity());
                            prefs.put(prefs.teamPidKey, response.getDatas().getPid());
                            startActivity(new Intent(getActivity(), MainActivity.class).putExtra("f_key_indexs", 2));
                            getActivity().setResult(Activity.RESULT_OK);
                        }
                    }
                    // The server message is toasted for every response, whether or not the result
                    // code is 0.
                    Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }, HttpException.getInstance());
        compositeDisposable.add(disposable);
    }


}
