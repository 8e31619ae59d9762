/*
 * Shows recommended teams in a list that the user can filter by club and apply to join. initViews
 * builds the adapter over teamList, then loads clubs through an RxJava call kept in
 * matchClubDisposable and teams through a Retrofit callback. The adapter and the club dialog share
 * those list objects, so they see updates because the lists are filled in place. Choosing a club
 * filters the adapter by its pid. A successful join request with a returned team stores the team
 * pid and opens MainActivity with f_key_indexs set to 2.
 */
package com.game.wanq.player.newwork.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.activity.view.SelectClubDialog;
import com.game.wanq.player.newwork.adapter.NewAddTeamAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.MatchClubBean;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.http.HttpException;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NewAddTeamFragment extends BaseFragment {

    RecyclerView recyclerView;
    Button newNextBtn;
    TextView newElectricTopTv;
    AppCompatTextView selectedClubTv;

    /**
     * Shared by reference with the adapter; loadRecommendTeams refills it in place rather than
     * replacing it.
     */
    private List<TeamBean> teamList = new ArrayList<>();
    /**
     * Handed to SelectClubDialog by reference, so a dialog opened before the club request returns
     * shows only what has arrived so far.
     */
    private List<MatchClubBean> clubList = new ArrayList<>();
    private NewAddTeamAdapter teamAdapter;
    /**
     * Disposed in onDestroy so a late club response is not delivered to this fragment.
     */
    private Disposable matchClubDisposable;

    /**
     * Clears the list first so repeated calls do not duplicate clubs. It then fetches with
     * arguments 0 and 999 on an IO thread and appends on the main thread. Only result 0 with data
     * adds anything; errors go to the shared HttpException handler.
     */
    private void loadMatchClubs() {
        clubList.clear();
        matchClubDisposable = HttpUtils.getInstance().getHttp()
                .getMatchClubListNew(0, 999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getResult() == 0 && model.getDatas() != null) {
                        clubList.addAll(model.getDatas());
                    }
                }, HttpException.getInstance());
    }

    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.newNextBtn:
                // Opens MainActivity and sets RESULT_OK on the host activity, but does not finish
                // it.
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("f_key_indexs", 2));
                getActivity().setResult(Activity.RESULT_OK);
                break;

            case R.id.selectedClubTv:
                // A new dialog for each tap, given the live clubList.
                SelectClubDialog dialog = new SelectClubDialog(getActivity(), clubList);
                dialog.setOnSelectClubListener(bean -> {
                    selectedClubTv.setText(String.format("%s%s", bean.getAddress(), bean.getName()));
                    // The adapter filter takes the club pid; the all-clubs choice below passes an
                    // empty string instead.
                    teamAdapter.getFilter().filter(bean.getPid());
                });
                dialog.setOnAllClubListener(() -> {
                    selectedClubTv.setText(String.format("选择城市，聚会玩家俱乐部"));
                    teamAdapter.getFilter().filter("");
                });
                dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a subscription that exists and is still live is disposed; the Retrofit calls in
        // loadRecommendTeams and askToJoinTeam are not cancelled here.
        if (matchClubDisposable != null && !matchClubDisposable.isDisposed()) {
            matchClubDisposable.dispose();
        }
    }

    /**
     * Replaces the listed teams with the fetched ones, so a view created again lists each once.
     */
    private void loadRecommendTeams() {
        // The Retrofit call is enqueued from a task handed to HttpUtils.excuteTask. Only result 0
        // with data touches teamList, so a failed or rejected response keeps the current rows. The
        // adapter is notified only if it already exists.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {

                HttpUtils.getInstance().getHttp().findRecommendTeam(0, 999).enqueue(new ICallback<List<TeamBean>>() {
                    @Override
                    protected void onSuccess(int resultCode, String msg, List<TeamBean> data) {
                        if (resultCode == 0 && data != null) {
                            teamList.clear();
                            teamList.addAll(data);
                            if (teamAdapter != null) {
                                teamAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void onFail(Call<ResponseModel<List<TeamBean>>> call, Throwable t) {

                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_add_team_fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        newElectricTopTv.setText("加入一个战队");
        newNextBtn.setEnabled(true);
        newNextBtn.setText("即刻开始");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        teamAdapter = new NewAddTeamAdapter(getActivity(), teamList);
        PrefsHelper prefs = PrefsHelper.getInstance(getActivity());
        // The user pid is read once here and used by every join request from this view; it is
        // empty when none is stored.
        String userPid = prefs.getString(prefs.userIdKey, "");
        teamAdapter.setOnclickListener((button, teamPid, text) -> {
            askToJoinTeam(teamPid, userPid, button, text);
        });
        recyclerView.setAdapter(teamAdapter);
        // Both loads start after the adapter is attached, so their results update a list it
        // already shows.
        loadMatchClubs();
        loadRecommendTeams();
    }

    /**
     * On result 0 the tapped button shows applied and is disabled; the team pid is saved and
     * MainActivity opened only when a team comes back. The server msg is toasted after every
     * success callback whatever the code, while a failure shows nothing.
     */
    private void askToJoinTeam(String teamPid, String userPid, Button button, String text) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().userAskForToTeam(teamPid, userPid, text).enqueue(new ICallback<TeamBean>() {
                    @Override
                    protected void onSuccess(int resultCode, String msg, TeamBean data) {
                        if (resultCode == 0) {
                            button.setText("已申请");
                            button.setEnabled(false);
                            if (data != null) {
                                PrefsHelper prefs = PrefsHelper.getInstance(getActivity());
                                prefs.put(prefs.teamPidKey, data.getPid());
                                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("f_key_indexs", 2));
                                getActivity().setResult(Activity.RESULT_OK);
                            }
                        }
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFail(Call<ResponseModel<TeamBean>> call, Throwable t) {

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {

    }
}
