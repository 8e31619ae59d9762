/*
 * Runs the SMS-code step of phone sign-up or sign-in. It reads the phone number and mode flag from
 * the launching Intent, shows a 60-second resend countdown, and on confirm checks the typed code
 * against the code cached in PrefsHelper. A match disables the confirm button and calls
 * registerUser, which chains into loginUser on success, or calls loginUser directly. The
 * disposable field holds the latest request and is disposed in onDestroy along with the timer. A
 * successful login stores the returned profile in PrefsHelper, starts the next screen, sets
 * RESULT_OK and finishes.
 */
package com.game.wanq.player.newwork.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dou361.dialogui.DialogUIUtils;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UserLevelBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.hyphenate.chat.EMClient;
import com.tuo.customview.VerificationCodeView;
import com.umeng.analytics.MobclickAgent;
import com.wanq.create.player.R;

import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.net.RequestParams;


import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewValidateActivity extends BaseActivity implements VerificationCodeView.InputCompleteListener {

    VerificationCodeView vCodeView;
    TextView timeTv;
    TextView phoneNumberTv;
    Button confirmBtn;

    //登录注册标识
    private boolean isLoginRegister;
    private String phoneNumber;
    /**
     * Starts as the Intent extra but is overwritten from PrefsHelper on every confirm, so the
     * cached value, not the extra, decides the check.
     */
    private String verifyCode;
    /**
     * Holds only the latest subscription: each request method overwrites it, and onDestroy
     * disposes it if it is still live.
     */
    private Disposable disposable;
    private PrefsHelper prefs;

    private CountDownTimer countDownTimer;//发送验证码倒计时

    /**
     * Creates and starts a 60 s timer that ticks every second. The resend label stays disabled
     * while it runs and shows whole seconds by integer division (42500 ms left shows 42). On
     * finish the label is re-enabled with its initial text.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeTv.setEnabled(false);
                timeTv.setText(String.format("重新获取（%s）", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                timeTv.setEnabled(true);
                timeTv.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void initViews() {
        super.initViews();
        //获取登录注册标识
        isLoginRegister = getIntent().getBooleanExtra("login_register_str", false);
        // phoneNumber feeds the header text, the resend request and both account requests.
        phoneNumber = getIntent().getStringExtra("phone_number_str");
        verifyCode = getIntent().getStringExtra("phone_number_code_str");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_validete_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        prefs = PrefsHelper.getInstance(this);
        // String.format renders a missing extra as the text null.
        phoneNumberTv.setText(String.format("已发送6位验证码至 +86 %s", phoneNumber));
        vCodeView.setInputCompleteListener(this);
        // The countdown starts as soon as the screen opens, so resend is blocked for the first 60
        // s.
        startCountDown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10231 with RESULT_OK is handled; this screen then reports RESULT_OK to
        // its own caller and closes, so the success passes up the chain.
        if (requestCode != 10231) return;
        if (resultCode != Activity.RESULT_OK) return;
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Routes clicks from the three bound views by id. In register mode (isLoginRegister true)
     * confirm calls registerUser and resend sends type 1. In login mode confirm calls loginUser
     * with an empty third argument and resend sends type 2.
     */
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.backImg://返回
                finish();
                break;
            case R.id.confirmBtn://确定
                String inputCodeStr = vCodeView.getInputContent().trim();
                //缓存中取出验证码
                verifyCode = prefs.getString(prefs.verifyCodeKey, "");
                // Rejects when the stored code or the input is empty, or when they differ. For
                // example, stored 123456 and typed 123465 shows the error toast and sends nothing.
                if (StringUtil.isEmpty(verifyCode)
                        || StringUtil.isEmpty(inputCodeStr)
                        || !inputCodeStr.equals(verifyCode)) {
                    Toast.makeText(this, "请输入正确的验证码!", Toast.LENGTH_SHORT).show();
                } else {
                    //禁止点击
                    confirmBtn.setEnabled(false);
                    //登录or注册更新用户数据
                    if (isLoginRegister) {
                        // The button stays disabled until a request callback re-enables it, which
                        // blocks duplicate submits while a request runs.
                        registerUser(phoneNumber, verifyCode);
                    } else {
                        loginUser(phoneNumber, verifyCode, "");
                    }
                }
                break;
            case R.id.timeTv://获取验证码(再次获取验证码)
                sendVerifyCode(phoneNumber, isLoginRegister ? 1 : 2);
                break;
        }
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    //发送验证码
    private void sendVerifyCode(String number, int type) {
        // Requests a new code. On result 0 with non-empty data, the code is kept in the field and
        // in PrefsHelper and the countdown restarts. The server message is toasted for every
        // response, and a network error dismisses the loading dialog and shows a fixed failure
        // toast.
        disposable = HttpUtils.getInstance().getHttp().findSendNew(number, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> LoadingDialog.getInstance(this).show())
                .subscribe(model -> {
                            LoadingDialog.getInstance(this).dismiss();
                            if (model.getResult() == 0) {
                                if (!StringUtil.isEmpty(model.getDatas())) {
                                    //存在response中
                                    verifyCode = model.getDatas();
                                    //存储到缓存中
                                    prefs.put(prefs.verifyCodeKey, model.getDatas());
                                    startCountDown();//开始倒计时
                                }
                            }
                            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
                        },
                        throwable -> {
                            LoadingDialog.getInstance(this).dismiss();
                            Toast.makeText(this, "验证码发送失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                );
    }

    //注册用户
    private void registerUser(String phoneNumber, String verifyCode) {
        // Sends the phone number and code as the first and second arguments and again as the third
        // and fourth. On result 0 it goes straight to loginUser with an empty code and the code as
        // the third argument. On any other result, and on error, it re-enables confirm and shows a
        // message.
        disposable = HttpUtils.getInstance().getHttp().registerUserNew(
                phoneNumber,
                verifyCode,
                phoneNumber,
                verifyCode
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> LoadingDialog.getInstance(this).show())
                .subscribe(
                        model -> {
                            LoadingDialog.getInstance(this).dismiss();
                            if (model.getResult() == 0) {
                                //注册成功，进入登录模式
                                loginUser(phoneNumber, "", verifyCode);
                            } else {
                                //恢复点击
                                confirmBtn.setEnabled(true);
                                DialogUIUtils.showToast(model.getMsg());
                            }
                        },
                        throwable -> {
                            //恢复点击
                            confirmBtn.setEnabled(true);
                            LoadingDialog.getInstance(this).dismiss();
                            com.vise.log.ViseLog.e(throwable);
                            Toast.makeText(this, "注册失败，请重试", Toast.LENGTH_SHORT).show();
                        });
    }

    //登录用户
    private void loginUser(String phoneNumber, String verifyCode, String information) {
        // The three map steps run on the IO scheduler because they precede observeOn. The first
        // hands pid plus "user" and the password to the EMClient login with an
        // EasemobLoginListener. The second registers the JPush registration ID for the pid, and
        // the third fetches user data. Both execute calls block that thread; their exceptions are
        // only logged, so they cannot stop the login response from reaching the subscriber.
        disposable = HttpUtils.getInstance().getHttp().loginUserNew(
                phoneNumber,
                verifyCode,
                information
        ).map(model -> {
            UserInfoBean infoBean = model.getDatas();
            com.vise.log.ViseLog.e("UserInfoBean=" + infoBean);
            // No chat login is attempted when the response carries no user data.
            if (infoBean != null) {
                //登录环信
                EMClient.getInstance().login((infoBean.getPid() + "user"), infoBean.getPassword(), new EasemobLoginListener(this));
            }
            return model;
        }).map(response -> {
            //注册推送
            if (response.getDatas() != null) {
                try {
                    HttpUtils.getInstance().getHttp().registerPush(response.getDatas().getPid(), JPushInterface.getRegistrationID(getApplicationContext())).execute();
                } catch (Exception e) {
                    com.vise.log.ViseLog.e(e);
                }
            }
            return response;
        }).map(response -> {
            //更新用户记录数据
            try {
                // The request is built by RequestParams from an empty string, and its response is
                // not read here.
                HttpUtils.getInstance().getHttp()
                        .getUserData(RequestParams
                                .getInstance(this)
                                .build("")
                        )
                        .execute();
            } catch (Exception e) {
                com.vise.log.ViseLog.e(e);
            }
            return response;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> LoadingDialog.getInstance(this).show())
                .subscribe(
                        model -> {
                            LoadingDialog.getInstance(this).dismiss();
                            // Confirm is re-enabled and the server message toasted before the
                            // result is checked, so a failed login leaves the user able to retry.
                            confirmBtn.setEnabled(true);
                            //toast提示
                            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
                            // Only result 0 with user data saves the profile and leaves the
                            // screen; any other result keeps the user here.
                            if (model.getResult() == 0 && model.getDatas() != null) {
                                UserInfoBean infoBean = model.getDatas();
                                // Each profile field goes into PrefsHelper under its own key; the
                                // user type saved here is read back below to choose the main page
                                // index.
                                prefs.put(prefs.userIdKey, infoBean.getPid());
                                prefs.put(prefs.iconKey, infoBean.getIcon());
                                prefs.put(prefs.userNameKey, infoBean.getLoginName());
                                prefs.put(prefs.nickNameKey, infoBean.getNickName());
                                prefs.put(prefs.phoneKey, infoBean.getPhone());
                                prefs.put(prefs.birthdayKey, infoBean.getBirthday());
                                prefs.put(prefs.sexKey, infoBean.getSex());
                                prefs.put(prefs.introKey, infoBean.getIntro());
                                prefs.put(prefs.cityKey, infoBean.getCity());
                                prefs.put(prefs.constellationKey, infoBean.getConstellation());
                                prefs.put(prefs.teamPidKey, infoBean.getTeamPid());
                                prefs.put(prefs.userTypeKey, infoBean.getUserType());
                                UserLevelBean userLevelBean = infoBean.gettUsersLevel();
                                if (null != userLevelBean) {
                                    // The level is stored only when the level object is present.
                                    prefs.put(prefs.levelKey, userLevelBean.getLevel().intValue());
                                }
                                //友盟统计
                                MobclickAgent.onProfileSignIn(infoBean.getLoginName());
                                //注册--电台选台
                                if (isLoginRegister) {
                                    // Register mode opens NewElectricTargetActivity. Login mode
                                    // opens MainActivity with the saved user type (default 1) as
                                    // the f_key_indexs extra.
                                    startActivity(new Intent(this, NewElectricTargetActivity.class));
                                } else {
                                    //登录--跳转主页
                                    int type = prefs.getInt(prefs.userTypeKey, 1);
                                    startActivity(new Intent(this, MainActivity.class).putExtra("f_key_indexs", type));
                                }
                                // Reports success to whichever activity started this one before
                                // closing.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        },
                        throwable -> {
                            // Errors keep the user on this screen with confirm enabled, and
                            // nothing beyond the log is shown.
                            com.vise.log.ViseLog.e(throwable);
                            LoadingDialog.getInstance(this).dismiss();
                            confirmBtn.setEnabled(true);
                        }
                );
    }

    @Override
    public void inputComplete() {

    }

    @Override
    protected void onDestroy() {
        // Cancels the timer and disposes the latest request so no callback touches views after
        // destruction, then closes the loading dialog in case a request was still running.
        super.onDestroy();
        //取消倒计时任务
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        //取消网络请求任务
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        LoadingDialog.getInstance(this).dismiss();
    }

    @Override
    public void deleteContent() {

    }
}
