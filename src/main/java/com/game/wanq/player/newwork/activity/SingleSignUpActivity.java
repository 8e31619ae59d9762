/*
 * A sign-up form for a match game: it shows the game name passed in by the intent and checks the
 * required fields in order. It then sends the answers as a string map through an RxJava request,
 * run on an I/O thread with results observed on the main thread. A loading dialog covers the
 * request. The server message is shown as a toast, and the screen closes only when the result code
 * is 0. Leaving by the back key or the top-left button reports RESULT_OK to the caller, and the
 * pending request is disposed when the activity is destroyed.
 */
package com.game.wanq.player.newwork.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.http.HttpException;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import com.game.wanq.player.net.LoadingDialog;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.Map;

public class SingleSignUpActivity extends BaseActivity {

    AppCompatTextView gameTv;
    AppCompatEditText gameZeroEt;
    AppCompatEditText gameRoleEt;
    AppCompatEditText gamePlayerNameEt;
    AppCompatEditText likeFoodEt;
    AppCompatCheckBox agreeCheck;
    AppCompatTextView protocolTv;
    AppCompatButton subRegisterBtn;
    private String gameId;
    private String matchGameName;
    private PrefsHelper userInfo;
    private String uid;

    @Override
    protected void initData(Bundle savedInstanceState) {
        gameTv.setText(matchGameName);
    }

    public void onClicked(View view) {

        // Both the submit button and the back button are bound to this method, so the clicked
        // view's id picks the action.
        switch (view.getId()) {
            case R.id.ivLeft:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.subRegisterBtn:
                //提交数据
                uid = userInfo.getString(userInfo.userIdKey, "");
                String zeroTxt = gameZeroEt.getText().toString().trim();
                // Checks stop at the first empty field after trimming, so "  " in the zone box
                // shows the zone toast and nothing is sent.
                if (StringUtil.isEmpty(zeroTxt)) {
                    Toast.makeText(this, "游戏区服不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                String roleTxt = gameRoleEt.getText().toString().trim();
                if (StringUtil.isEmpty(roleTxt)) {
                    Toast.makeText(this, "请填写玩家昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                String playerTxt = gamePlayerNameEt.getText().toString().trim();
                if (StringUtil.isEmpty(playerTxt)) {
                    Toast.makeText(this, "请填写游戏人物昵称", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!agreeCheck.isChecked()) {
                    Toast.makeText(this, "请同意创造玩家使用条款!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //接入数据
                Map<String, String> params = new HashMap<>();
                params.put("gameId", gameId);
                params.put("gameArer", zeroTxt);
                params.put("roleName", roleTxt);
                params.put("gameLevel", playerTxt);
                params.put("uid", uid);
                String foodTxt = likeFoodEt.getText().toString().trim();
                // The optional favourite-food field is added only when filled, so the server sees
                // no "likeFood" key otherwise.
                if (!StringUtil.isEmpty(foodTxt)) {
                    params.put("likeFood", foodTxt);
                }
                submitRegister(params);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the request here stops its callbacks from touching the dialog or finishing the
        // activity after destruction.
        if (null != this.subscription && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // RESULT_OK is set before the default back handling closes the screen, matching the
            // top-left button.
            setResult(Activity.RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The game id is sent with the form, and the game name fills the title text in initData.
        this.gameId = getIntent().getStringExtra("match_game_id");
        this.matchGameName = getIntent().getStringExtra("match_game_name");
        getIntent().getStringExtra("match_id");
        this.userInfo = PrefsHelper.getInstance(this);
        this.uid = userInfo.getString(userInfo.userIdKey, "");
    }

    /**
     * Holds the latest submit request so onDestroy can cancel it; each submit replaces it.
     */
    private Disposable subscription;

    private void submitRegister(Map<String, String> params) {
        subscription = HttpUtils.getInstance().getHttp().uploadUserTeamDataNew(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(n-> LoadingDialog.getInstance(this).show())
                .subscribe(baseResp -> {
                    LoadingDialog.getInstance(this).dismiss();
                    DialogUIUtils.showToast(baseResp.getMsg());
                    // A non-zero result keeps the form open, so the user can read the server's
                    // message and retry.
                    if (baseResp.getResult() == 0) {
                        finish();
                    }
                }, throwable -> {
                    LoadingDialog.getInstance(this).dismiss();
                    // HttpException handles the error, and the error is also logged.
                    new HttpException().accept(throwable);
                    com.vise.log.ViseLog.e(throwable);
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sign_up_activity;
    }
}
