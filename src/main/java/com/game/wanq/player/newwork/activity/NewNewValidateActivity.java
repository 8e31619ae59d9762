/*
 * Checks the SMS code the user types, then registers or logs in by phone number. The mode, phone
 * number and code come from intent extras. A 60-second countdown locks the resend link while it
 * runs. Confirm compares the typed code with the one stored in PrefsHelper. In register mode, a
 * successful registration leads into loginUser. In login mode, loginUser runs directly. On
 * success, both paths store the profile, open NewElectricTargetActivity in register mode, and
 * finish with RESULT_OK. onDestroy stops the timer, the current request and the loading dialog.
 */
package com.game.wanq.player.newwork.activity;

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
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.tuo.customview.VerificationCodeView;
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

public class NewNewValidateActivity extends BaseActivity implements VerificationCodeView.InputCompleteListener {

    VerificationCodeView vCodeView;
    TextView timeTv;
    TextView phoneNumberTv;
    Button confirmBtn;
    /**
     * Read from the login_register_str extra. Defaults to false, which means login mode.
     */
    private boolean isRegisterMode;
    private String phoneNumber;
    /**
     * Starts as the value from the intent extra. A confirm click replaces it with the code stored
     * in prefs, and a successful resend replaces it with the new code.
     */
    private String phoneCode;
    private PrefsHelper userPrefs;

    /**
     * Shared by requestVerifyCode, registerUser and loginUser. It always holds the most recent
     * chain, which is the one onDestroy disposes.
     */
    private Disposable disposable;
    private CountDownTimer countDownTimer;

    private void startCountDown() {
        // Counts 60000 ms in 1000 ms ticks. The label shows whole seconds from integer division,
        // so 45300 ms left shows 45. The resend link is disabled until onFinish enables it again.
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
    protected void initListeners() {
        super.initListeners();
        // The extras are read here, before initData, because initData shows phoneNumber at once.
        isRegisterMode = getIntent().getBooleanExtra("login_register_str", false);
        phoneNumber = getIntent().getStringExtra("phone_number_str");
        phoneCode = getIntent().getStringExtra("phone_number_code_str");

    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userPrefs = PrefsHelper.getInstance(this);
        phoneNumberTv.setText(String.format("已发送6位验证码至 +86 %s", phoneNumber));
        vCodeView.setInputCompleteListener(NewNewValidateActivity.this);
        // The countdown starts as soon as the screen opens.
        startCountDown();
    }

    @Override
    public void inputComplete() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a successful result from the screen opened with request code 10231 and closes
        // this one. Any other result keeps this screen open.
        if (requestCode == 10231 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void deleteContent() {

    }

    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.confirmBtn:
                // vCodeView is trimmed before the comparison, so an input of "123456 " matches a
                // stored "123456".
                final String inputCode = vCodeView.getInputContent().trim();
                // The value stored in prefs under verifyCodeKey is the reference, not the intent
                // extra. requestVerifyCode refreshes that prefs value on each successful resend.
                phoneCode = userPrefs.getString(userPrefs.verifyCodeKey, "");
                // Rejects the input if no code is stored, if the field is empty, or if the input
                // differs from the stored code.
                if (StringUtil.isEmpty(phoneCode) || StringUtil.isEmpty(inputCode) || !inputCode.equals(phoneCode)) {
                    Toast.makeText(this, "请输入正确的验证码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled until a callback enables it again. registerUser enables it on failure,
                // and loginUser enables it in both of its consumers.
                confirmBtn.setEnabled(false);
                if (isRegisterMode) registerUser(phoneNumber, phoneCode);
                else loginUser(phoneNumber, phoneCode, "");
                break;

            case R.id.timeTv:
                // request type: 1 for registration, 2 for login
                requestVerifyCode(phoneNumber, isRegisterMode ? 1 : 2);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_new_validate_activity;
    }

    /**
     * Asks the server to send a new code. On result 0 with a non-empty code, it stores the code,
     * updates phoneCode and restarts the countdown. The server message is shown either way. A
     * network error shows a generic retry toast instead.
     */
    private void requestVerifyCode(String phoneStr, int validateType) {
        disposable = HttpUtils.getInstance()
                .getHttp()
                .findSendNew(phoneStr, validateType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable subscription) throws Exception {
                        LoadingDialog.getInstance(NewNewValidateActivity.this).show();
                    }
                })
                .subscribe(new Consumer<ResponseModel<String>>() {
                    @Override
                    public void accept(ResponseModel<String> stringResponseModel) throws Exception {
                        LoadingDialog.getInstance(NewNewValidateActivity.this).dismiss();
                        if (stringResponseModel.getResult() == 0 && !StringUtil.isEmpty(stringResponseModel.getDatas())) {
                            phoneCode = stringResponseModel.getDatas();
                            userPrefs.put(userPrefs.verifyCodeKey, stringResponseModel.getDatas());
                            startCountDown();

                        }
                        Toast.makeText(NewNewValidateActivity.this, stringResponseModel.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ViseLog.e(throwable);
                        LoadingDialog.getInstance(NewNewValidateActivity.this).dismiss();
                        Toast.makeText(NewNewValidateActivity.this, "获取验证码失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void registerUser(String phoneStr, String codeStr) {
        // Sends the phone number and the code, each passed twice. Result 0 continues straight into
        // loginUser. Any other result enables the button again and shows the server message.
        disposable = HttpUtils.getInstance()
                .getHttp()
                .registerUserNew(phoneStr, codeStr, phoneStr, codeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable subscription) throws Exception {
                        LoadingDialog.getInstance(NewNewValidateActivity.this).show();
                    }
                })
                .subscribe(new Consumer<ResponseModel<String>>() {
                    @Override
                    public void accept(ResponseModel<String> stringResponseModel) throws Exception {
                        LoadingDialog.getInstance(NewNewValidateActivity.this).dismiss();
                        if (stringResponseModel.getResult() == 0) {
                            // loginUser is called from inside this callback, so disposable is
                            // reassigned to the login chain, and that chain is what onDestroy
                            // cancels.
                            loginUser(phoneStr, "", codeStr);
                        }else {
                            confirmBtn.setEnabled(true);
                            DialogUIUtils.showToast(stringResponseModel.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ViseLog.e(throwable);
                        confirmBtn.setEnabled(true);
                        Toast.makeText(NewNewValidateActivity.this, "注册失败，请重试", Toast.LENGTH_SHORT).show();
                        LoadingDialog.getInstance(NewNewValidateActivity.this).dismiss();
                    }
                });

    }

    private void loginUser(String phoneStr, String codeStr, String passStr) {
        // Runs the same login chain as the password screen. The three map steps run on an io
        // thread before the main-thread consumers run.
        disposable = HttpUtils.getInstance()
                .getHttp()
                .loginUserNew(phoneStr, codeStr, passStr)
                .map(new Function<ResponseModel<UserInfoBean>, ResponseModel<UserInfoBean>>() {
                    @Override
                    public ResponseModel<UserInfoBean> apply(ResponseModel<UserInfoBean> userInfoBeanResponseModel) throws Exception {
                        UserInfoBean userInfoBean = userInfoBeanResponseModel.getDatas();
                        if (userInfoBean != null)
                            EMClient.getInstance().login(userInfoBean.getPid() + "user", userInfoBean.getPassword(), new EasemobLoginListener(NewNewValidateActivity.this));
                        return userInfoBeanResponseModel;
                    }
                })
                .map(new Function<ResponseModel<UserInfoBean>, ResponseModel<UserInfoBean>>() {
                    @Override
                    public ResponseModel<UserInfoBean> apply(ResponseModel<UserInfoBean> userInfoBeanResponseModel) throws Exception {
                        if (userInfoBeanResponseModel.getDatas() != null) {
                            try {
                                // A blocking call whose response is ignored. Failures are logged
                                // so that the login still finishes.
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
                            // Runs even without user data. The response is discarded and any error
                            // is only logged.
                            HttpUtils.getInstance().getHttp().getUserData(RequestParams.getInstance(NewNewValidateActivity.this).build("")).execute();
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
                        LoadingDialog.getInstance(NewNewValidateActivity.this).show();
                    }
                })
                .subscribe(new Consumer<ResponseModel<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseModel<UserInfoBean> userInfoBeanResponseModel) throws Exception {
                        LoadingDialog.getInstance(NewNewValidateActivity.this).dismiss();
                        // The button is enabled again before the result is checked, so it stays
                        // usable after a failed login.
                        confirmBtn.setEnabled(true);
                        int result = userInfoBeanResponseModel.getResult();
                        String msg = userInfoBeanResponseModel.getMsg();
                        Toast.makeText(NewNewValidateActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // Only result 0 with non-null data stores the profile and closes the
                        // screen.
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
                                if (leve != null) {
                                    userPrefs.put(userPrefs.levelKey, leve.getLevel().intValue());
                                }
                                MobclickAgent.onProfileSignIn(data.getLoginName());
                                // In register mode, the next screen is started before finish, so
                                // it is still open after this one closes.
                                if (isRegisterMode){
                                    startActivity(new Intent(NewNewValidateActivity.this,NewElectricTargetActivity.class));
                                }
                                setResult(RESULT_OK);
                                finish();

                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ViseLog.e(throwable);
                        LoadingDialog.getInstance(NewNewValidateActivity.this).dismiss();
                        confirmBtn.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from writing to views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();

        // Dismisses the dialog in case a request was still running when the screen closed.
        LoadingDialog.getInstance(this).dismiss();
    }

}
