/*
 * Lets a user enter a team name and one row per player, then uploads them as JSON for a match.
 * initViews reads the match id, the row count and the stored token from the intent and
 * preferences. initData then sizes the row adapter by that count, so it depends on initViews
 * having run first. On submit, onClicked checks the name, every row and the terms checkbox in that
 * order, serializes a map with Gson and hands it to uploadTeamData. The RxJava subscription it
 * creates is kept so onDestroy can dispose it.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.game.wanq.player.newwork.adapter.TeamAddNumberAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.AddTeamNumberBean;
import com.game.wanq.player.newwork.http.HttpException;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.google.gson.Gson;
import com.wanq.create.player.R;

import com.game.wanq.player.net.LoadingDialog;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamSignUpActivity extends BaseActivity {

    AppCompatEditText teamNameTv;
    RecyclerView recyclerView;
    AppCompatCheckBox agreeCheck;

    @Override
    protected int getLayoutId() {
        return R.layout.team_sign_up_activity;
    }

    private String matchId;
    /**
     * Number of player rows; it is 0 when the intent lacks user_must_number.
     */
    private int mustNumber;
    private PrefsHelper prefs;
    private String token;

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // The row count comes from mustNumber, which is still 0 here unless initViews has already
        // read it.
        TeamAddNumberAdapter adapter = new TeamAddNumberAdapter(this, mustNumber);
        recyclerView.setAdapter(adapter);
    }

    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                // Back reports RESULT_OK whether or not anything was submitted, the same as the
                // hardware back key in onKeyDown.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.subRegisterBtn:
                Map<String, Object> map = new HashMap<>();
                String teamName = teamNameTv.getText().toString().trim();
                // The name is trimmed first, so a name of only spaces is rejected.
                if (StringUtil.isEmpty(teamName)) {
                    DialogUIUtils.showToast("请填写战队名!");
                    return;
                }
                // Every row is read from the adapter, also the rows scrolled off the screen.
                TeamAddNumberAdapter adapter = (TeamAddNumberAdapter) recyclerView.getAdapter();
                int total = adapter.getItemCount();
                List<AddTeamNumberBean> beans = new ArrayList<>();
                for (int i = 0; i < total; i++) {
                    // Columns 0, 1 and 2 hold player name, summoner name and favourite food. Only
                    // the first two are required, so food may be empty. The first incomplete row
                    // stops the submit with nothing sent.
                    String playName = adapter.getInput(i, 0),
                            summoner = adapter.getInput(i, 1),
                            food = adapter.getInput(i, 2);
                    if (StringUtil.isEmpty(playName) || StringUtil.isEmpty(summoner)) {
                        DialogUIUtils.showToast("请完整填写资料!");
                        return;
                    }
                    AddTeamNumberBean numberBean = new AddTeamNumberBean();
                    numberBean.setPlayerName(playName);
                    numberBean.setSummonerName(summoner);
                    numberBean.setLikeFood(food);
                    beans.add(numberBean);
                }
                map.put("teamName", teamName);
                map.put("data", beans);
                // The terms box is checked after the rows, so missing row data is reported before
                // an unchecked box.
                if (!agreeCheck.isChecked()) {
                    Toast.makeText(this, "请同意示例平台使用条款!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String userId = prefs.getString(prefs.userIdKey, "");
                // The token is read again from preferences here, so a value stored after initViews
                // is the one sent.
                token = prefs.getString(prefs.tokenKey, "");
                // Gson writes the map as an object with a teamName string and a data array holding
                // one entry per row, in row order.
                String json = new Gson().toJson(map);
                uploadTeamData(userId, matchId, token, json);
                break;
        }
    }

    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the callbacks from calling finish or showing dialogs for a destroyed
        // activity.
        if (disposable != null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets RESULT_OK before default handling, matching backBtn, so the caller sees the same
        // result either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initViews() {
        super.initViews();
        matchId = getIntent().getStringExtra("match_id");
        mustNumber = getIntent().getIntExtra("user_must_number", 0);
        prefs = PrefsHelper.getInstance(this);
        token = prefs.getString(prefs.tokenKey, "");
    }

    private void uploadTeamData(String userId, String matchId, String token, String json) {
        // The request runs on the io scheduler and results arrive on the main thread. The loading
        // dialog opens on subscribe and is dismissed in both the result and error paths. The
        // screen closes only on result code 0; otherwise the server message is shown and the form
        // stays open for edits. Errors go to HttpException and are logged.
        disposable = HttpUtils.getInstance().getHttp().uploadLeaderTeamData(
                userId, matchId, token, json)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> LoadingDialog.getInstance(this).show()).subscribe(model -> {
                    LoadingDialog.getInstance(this).dismiss();
                    DialogUIUtils.showToast(model.getMsg());
                    if (model.getResult() == 0) {
                        finish();
                    }
                }, throwable -> {
                    LoadingDialog.getInstance(this).dismiss();
                    new HttpException().accept(throwable);
                    com.vise.log.ViseLog.e(throwable);
                });
    }
}
