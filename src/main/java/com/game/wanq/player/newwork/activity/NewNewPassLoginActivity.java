/*
 * Lets a user sign in with an account name and password. A click on the login button checks that
 * both fields are filled in, disables the button and runs one RxJava chain. On an io thread, that
 * chain logs in to the server, logs in to the chat client, registers the push ID and requests the
 * user data. Back on the main thread, it stores the profile in PrefsHelper and finishes with
 * RESULT_OK. The phone-login and forgot-password links open UsePhoneRegisterActivity, and this
 * screen passes that screen's result up to its own caller.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UserLevelBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;
import com.vise.log.ViseLog;
import com.wanq.create.player.R;

import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.net.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class NewNewPassLoginActivity extends BaseActivity {

    //用户名输入框
    EditText userAccountEt;
    //密码输入框
    EditText userPassEt;
    //登录按钮
    Button loginBtn;

    /**
     * Set in initListeners and read only in the success callback of loginUser, which runs later,
     * after a click.
     */
    private PrefsHelper userPrefs;
    /**
     * Holds the running login chain so that onDestroy can dispose it. Each new login replaces the
     * handle to the earlier one.
     */
    private Disposable disposable;

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        userPrefs = PrefsHelper.getInstance(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_new_pass_login_activity;
    }

    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                // Both inputs are trimmed, so an entry of only spaces counts as empty and shows
                // the toast without calling the server.
                String userAccountStr = userAccountEt.getText().toString().trim();
                String userPassStr = userPassEt.getText().toString().trim();
                if (StringUtil.isEmpty(userAccountStr) || StringUtil.isEmpty(userPassStr)) {
                    Toast.makeText(NewNewPassLoginActivity.this, "账号或密码不正确!", Toast.LENGTH_LONG).show();
                    break;
                }
                // Blocks a second submit while a request is in flight. Both the success and error
                // consumers in loginUser enable the button again.
                loginBtn.setEnabled(false);
                loginUser(userAccountStr, userPassStr);
                break;
            case R.id.phoneLoginTv:
            case R.id.forgetLoginTv:
                // Both links open the same screen with login_register_str set to false. The
                // request code 10022 is matched in onActivityResult.
                startActivityForResult(new Intent(this, UsePhoneRegisterActivity.class).putExtra("login_register_str", false), 10022);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen closes whenever that child screen returns, but it reports RESULT_OK only if
        // the child did. For example, pressing back there gives RESULT_CANCELED, and this screen
        // then finishes with its default result.
        if (requestCode == 10022) {
            if (resultCode == RESULT_OK) setResult(RESULT_OK);
            finish();
        }
    }


    private void loginUser(String loginStr, String passStr) {
        // Because of subscribeOn(io), the three map steps run off the main thread, so the blocking
        // execute() calls inside them are allowed. observeOn(mainThread) moves the final consumers
        // back to the UI thread.
        disposable = HttpUtils.getInstance()
                .getHttp()
                .loginUserNew(loginStr, "", passStr)
                .map(new Function<ResponseModel<UserInfoBean>, ResponseModel<UserInfoBean>>() {
                    @Override
                    public ResponseModel<UserInfoBean> apply(ResponseModel<UserInfoBean> userInfoBeanResponseModel) throws Exception {
                        UserInfoBean userInfoBean = userInfoBeanResponseModel.getDatas();
                        // Runs whenever the response carries user data, whatever its result code.
                        // The chat user id is the pid followed by "user", so a pid of 42 logs in
                        // as "42user".
                        if (userInfoBean != null)
                            EMClient.getInstance().login(userInfoBean.getPid() + "user", userInfoBean.getPassword(), new EasemobLoginListener(NewNewPassLoginActivity.this));
                        return userInfoBeanResponseModel;
                    }
                })
                .map(new Function<ResponseModel<UserInfoBean>, ResponseModel<UserInfoBean>>() {
                    @Override
                    public ResponseModel<UserInfoBean> apply(ResponseModel<UserInfoBean> userInfoBeanResponseModel) throws Exception {
                        if (userInfoBeanResponseModel.getDatas() != null) {
                            try {
                                // Runs as a synchronous call and ignores the response. The catch
                                // logs any failure instead of letting it reach the error consumer,
                                // so a failed push registration still lets the login finish.
                                HttpUtils.getInstance().getHttp().registerPush(userInfoBeanResponseModel.getDatas().getPid(), JPushInterface.getRegistrationID(getApplicationContext())).execute();
                            } catch (Exception e) {
                                ViseLog.e(e);
                            }
                        }
                        return userInfoBeanResponseModel;
                    }
                })
                .map(new Function<ResponseModel<UserInfoBean>, ResponseModel<UserInfoBean>>() {
                    @Override
                    public ResponseModel<UserInfoBean> apply(ResponseModel<UserInfoBean> userInfoBeanResponseModel) throws Exception {
                        try {
                            // Runs even when the response has no user data. Its response is
                            // discarded, and any exception is only logged.
                            HttpUtils.getInstance().getHttp().getUserData(RequestParams.getInstance(NewNewPassLoginActivity.this).build("")).execute();
                        } catch (Exception e) {
                            ViseLog.e(e);
                        }
                        return userInfoBeanResponseModel;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable subscription) throws Exception {
                        LoadingDialog.getInstance(NewNewPassLoginActivity.this).show();
                    }
                })
                .subscribe(new Consumer<ResponseModel<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseModel<UserInfoBean> userInfoBeanResponseModel) throws Exception {
                        LoadingDialog.getInstance(NewNewPassLoginActivity.this).dismiss();
                        loginBtn.setEnabled(true);
                        int result = userInfoBeanResponseModel.getResult();
                        String msg = userInfoBeanResponseModel.getMsg();
                        // The server message is shown for every result code, including failures.
                        Toast.makeText(NewNewPassLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // Only result 0 with non-null data stores the profile and closes the
                        // screen. Any other result leaves the screen open with the button enabled
                        // again.
                        if (result == 0) {
                            final UserInfoBean data = userInfoBeanResponseModel.getDatas();
                            if (data != null) {
                                userPrefs.put(userPrefs.userIdKey, data.getPid());
                                userPrefs.put(userPrefs.iconKey, data.getIcon());
                                userPrefs.put(userPrefs.userNameKey, data.getLoginName());
                                userPrefs.put(userPrefs.nickNameKey, data.getNickName());
                                userPrefs.put(userPrefs.phoneKey, data.getPhone());
                                userPrefs.put(userPrefs.birthdayKey, data.getBirthday());
                                userPrefs.put(userPrefs.sexKey, data.getSex());
                                userPrefs.put(userPrefs.introKey, data.getIntro());
                                userPrefs.put(userPrefs.cityKey, data.getCity());
                                userPrefs.put(userPrefs.constellationKey, data.getConstellation());
                                userPrefs.put(userPrefs.teamPidKey, data.getTeamPid());
                                userPrefs.put(userPrefs.userTypeKey, data.getUserType());
                                UserLevelBean leve = data.gettUsersLevel();
                                // The level is written only when the user has a level object.
                                // Otherwise the earlier stored level stays as it was.
                                if (leve != null) {
                                    userPrefs.put(userPrefs.levelKey, leve.getLevel().intValue());
                                }
                                MobclickAgent.onProfileSignIn(data.getLoginName());
                                // Tells the caller that the login succeeded before closing.
                                setResult(RESULT_OK);
                                finish();
                            }

                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parse error is logged only, with no toast. The user just
                        // sees the dialog close and the button come back.
                        ViseLog.e(throwable);
                        LoadingDialog.getInstance(NewNewPassLoginActivity.this).dismiss();
                        loginBtn.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the consumers from touching views after the activity is gone.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
