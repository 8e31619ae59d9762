/*
 * Runs a login screen with two modes, phone number plus SMS code or account name plus password,
 * switched by two tabs and tracked in isUserLoginMode. In phone mode the button asks
 * SmsCodeManager to send a code. The manager reports countdown ticks through onCountdown and
 * onCountdownFinished, and hands the entered code back through onSubmit. Both modes end in
 * loginUser2. On success it stores the returned profile in PrefsHelper, signs in analytics,
 * uploads device data, registers the push id, starts the chat login and finishes.
 * LoginNewActivity_ViewBinding assigns the view fields and routes their clicks to onViewClicked.
 */
package com.game.wanq.player.newwork.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UserLevelBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.SZHIActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;
import com.wanq.create.player.R;

import com.game.wanq.player.newwork.base.dialog.SmsCodeManager;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;

import retrofit2.Call;

public class LoginNewActivity extends BaseActivity implements TextWatcher, SmsCodeManager.CodeListener {

    ImageView titleLimage;
    LinearLayout titleLLayout;
    TextView titleContText;
    ImageView titleRgeisicon;
    LinearLayout titleRLayout;
    TextView phoneText;
    View phoneView;
    LinearLayout phoneLogin;
    TextView userLoginText;
    View userLoginView;
    LinearLayout userLogin;
    ImageView userIcon;
    TextView userBZ;
    EditText LoginPhone;
    TextView timeCXfsong;
    View userZhao;
    TextView logintextJgao;
    EditText Loginprd;
    LinearLayout userPrdLayout;
    View userPrdView;
    TextView LoginBtn;
    LinearLayout loginLlyout;

    /**
     * Decides both the rule onTextChanged applies and what the login button does; false selects
     * phone-code mode, which is also the tab selected in initData.
     */
    private boolean isUserLoginMode = false;  //登录模式 是否是用户名登录
    private PrefsHelper prefsHelper;
    /**
     * Shared instance from getInstance; its countdown is cancelled on destroy and when switching
     * to account mode, so ticks stop updating this screen's label.
     */
    private SmsCodeManager verifyCodeManager;
    private AppUtils navigator;

    @Override
    protected void prepare() {
        super.prepare();
        setTranslucentStatusBar();
        // Keeps the display from sleeping while this window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor2(getResources().getColor(R.color.white));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wanq_gren_login_layout;
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        prefsHelper = PrefsHelper.getInstance(this);
        verifyCodeManager = SmsCodeManager.getInstance();
        titleContText.setText("登录创造玩家");
        titleLimage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heisefanhui));
        titleRgeisicon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shezhi));
        // Both fields share this watcher, so onTextChanged judges whichever field just changed; in
        // account mode typing in the password field re-evaluates the button against the password
        // text.
        LoginPhone.addTextChangedListener(this);
        Loginprd.addTextChangedListener(this);
        // Starts on the phone tab to match isUserLoginMode being false.
        phoneLogin.setSelected(true);
        navigator = AppUtils.getInstance(this);

    }

    /**
     * Posts the output of RequestParams.build("") to the upload endpoint; both callbacks ignore
     * the result and any exception is only printed, so the login flow carries on either way.
     */
    private void uploadUserData() {
        try {
            String url = "http://app.example/api/userphoneinfoApi/uploadUserData";

            HttpClient.getInstance(this)
                    .post(url, RequestParams.getInstance(this).build(""), new ResponseCallback() {
                        @Override
                        public void onSuccess(String json) {

                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCountdown(int seconds) {
        timeCXfsong.setVisibility(View.VISIBLE);
        timeCXfsong.setTextColor(getResources().getColor(R.color.gleus));
        timeCXfsong.setText(String.valueOf(seconds));
    }

    @Override
    public void onCountdownFinished() {
        // Stops the manager's countdown before offering a resend.
        verifyCodeManager.cancelCountdown();
        timeCXfsong.setVisibility(View.VISIBLE);
        timeCXfsong.setText("重新获取");
        timeCXfsong.setTextColor(getResources().getColor(R.color.colorPrimaryDarkllll));
        // This listener replaces the debounced one the view binding attached, so later taps on the
        // label call requestVerifyCode directly; the phone number is read at tap time, not now.
        timeCXfsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestVerifyCode(LoginPhone.getText().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the shared loading dialog in case a login call is still pending, and cancels
        // the countdown so no tick reaches views of a destroyed activity.
        LoadingDialog.getInstance(LoginNewActivity.this).dismiss();
        verifyCodeManager.cancelCountdown();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String phone = charSequence.toString();
        if (!isUserLoginMode) {
            // 手机号模式下，校验按钮的可用状态
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                LoginBtn.setSelected(true);
            } else {
                LoginBtn.setSelected(false);
            }
        } else if (isUserLoginMode) {
            // 账号模式下，校验是否为空
            if (!TextUtils.isEmpty(phone)) {
                LoginBtn.setSelected(true);
            } else {
                LoginBtn.setSelected(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Dispatches the clicks the binding routes here by view id; ids without a case do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLLayout:
                this.finish();
                break;
            // Switches to phone-code mode: hides the password row, relabels the button to request
            // a code and clears both fields. isUserLoginMode is set before the fields are cleared,
            // so the onTextChanged calls those clears fire use the phone rule.
            case R.id.phoneLogin: {
                phoneLogin.setSelected(true);
                userLogin.setSelected(false);
                phoneText.setTextColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                phoneView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                userLoginText.setTextColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                userLoginView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                //切换图标
                userIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.logshouji));
                userBZ.setVisibility(View.VISIBLE);
                userPrdLayout.setVisibility(View.GONE);
                userPrdView.setVisibility(View.GONE);
                userZhao.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                LoginBtn.setText("获取验证码");
                LoginPhone.setHint("请输入手机号");
                isUserLoginMode = false;

                LoginPhone.setText("");
                Loginprd.setText("");
                LoginBtn.setSelected(false);
            }
            break;
            // Switches to account mode: shows the password row and relabels the button to log in.
            // It clears both fields after setting the mode. It also cancels any running SMS
            // countdown and hides the resend label, so a countdown from phone mode does not stay
            // on screen.
            case R.id.userLogin: {
                phoneLogin.setSelected(false);
                userLogin.setSelected(true);
                phoneText.setTextColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                phoneView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                userLoginText.setTextColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                userLoginView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                //切换图标
                userIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.zhanghao));
                userBZ.setVisibility(View.GONE);
                userPrdLayout.setVisibility(View.VISIBLE);
                userPrdView.setVisibility(View.VISIBLE);
                userPrdView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                userZhao.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
                LoginBtn.setText("登录");
                LoginPhone.setHint("请输入账号");
                isUserLoginMode = true;
                LoginPhone.setText("");
                Loginprd.setText("");
                verifyCodeManager.cancelCountdown();
                timeCXfsong.setVisibility(View.GONE);
                LoginBtn.setSelected(false);
            }
            break;
            case R.id.LoginBtn: {
                // The selected state from onTextChanged is only visual; the click acts on whatever
                // the fields hold.
                String prd = Loginprd.getText().toString();
                // Account mode logs in at once with an empty code. Phone mode only requests a
                // code, and the login happens later through onSubmit.
                if (isUserLoginMode) {
                    loginUser2(LoginPhone.getText().toString(), "", prd);
                } else {
                    requestVerifyCode(LoginPhone.getText().toString());
                }
            }
            break;
            case R.id.timeCXfsong:
                requestVerifyCode(LoginPhone.getText().toString());
                break;
            case R.id.titleRLayout:
                navigator.startActivity2(SZHIActivity.class,null);
                break;
        }
    }

    /**
     * Sends the user pid with the JPush registration id to the server; neither outcome is handled.
     */
    private void registerPush2(String userPid, String registrationId) {
        HttpUtils.getInstance().getHttp().registerPush(userPid, registrationId).enqueue(new ICallback<String>() {
            @Override
            protected void onSuccess(int resultCode, String msg, String data) {
            }

            @Override
            protected void onFail(Call<ResponseModel<String>> call, Throwable t) {
            }
        });
    }

    /**
     * Anything not exactly 11 characters is ignored with no message. An 11-character value that
     * fails navigator.isPhoneNumber shows the warning label. Otherwise the warning is hidden, and
     * SmsCodeManager sends the code with 2 as its third argument.
     */
    private void requestVerifyCode(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            if (!navigator.isPhoneNumber(phone)) {
                logintextJgao.setVisibility(View.VISIBLE);
            } else {
                logintextJgao.setVisibility(View.GONE);
                verifyCodeManager.sendCode(this, phone, 2);
                // Registers this activity for countdown and onSubmit callbacks on each successful
                // request.
                verifyCodeManager.setListener(this);
            }
        }
    }

    @Override
    public void onSubmit(String code, String phone, int loginmode) {
        loginUser2(phone, code, "");
    }

    /**
     * 统一 用户和手机帐号模式
     *
     * @param name 用户名 or 手机号
     * @param code 验证码
     * @param pwd  验证码登录，没有pwd
     */
    private void loginUser2(String name, String code, String pwd) {
        // Shows the shared loading dialog; both callbacks below dismiss it before doing anything
        // else.
        LoadingDialog.getInstance(this).show();
        HttpUtils.getInstance().getHttp().loginUser(name, code, pwd).enqueue(new ICallback<UserInfoBean>() {
            @Override
            protected void onSuccess(int resultCode, String msg, UserInfoBean userSingleInfo) {
                LoadingDialog.getInstance(LoginNewActivity.this).dismiss();
                // Success needs result 0 and a body; any other code toasts the server's msg and
                // the screen stays open for another try.
                if (resultCode == 0 && userSingleInfo != null) {
                    prefsHelper.put(prefsHelper.userIdKey, userSingleInfo.getPid());
                    prefsHelper.put(prefsHelper.iconKey, userSingleInfo.getIcon());
                    prefsHelper.put(prefsHelper.userNameKey, userSingleInfo.getLoginName());
                    prefsHelper.put(prefsHelper.nickNameKey, userSingleInfo.getNickName());
                    prefsHelper.put(prefsHelper.phoneKey, userSingleInfo.getPhone());
                    prefsHelper.put(prefsHelper.birthdayKey, userSingleInfo.getBirthday());
                    prefsHelper.put(prefsHelper.sexKey, userSingleInfo.getSex());
                    prefsHelper.put(prefsHelper.introKey, userSingleInfo.getIntro());
                    prefsHelper.put(prefsHelper.cityKey, userSingleInfo.getCity());
                    prefsHelper.put(prefsHelper.constellationKey, userSingleInfo.getConstellation());
                    prefsHelper.put(prefsHelper.teamPidKey, userSingleInfo.getTeamPid());
                    prefsHelper.put(prefsHelper.userTypeKey, userSingleInfo.getUserType());
                    // The level is written only when present; otherwise the stored level is left
                    // unchanged.
                    UserLevelBean level = userSingleInfo.gettUsersLevel();
                    if (level != null) {
                        prefsHelper.put(prefsHelper.levelKey, level.getLevel());
                    }

                    // Signs the analytics profile in under the login name, then starts three calls
                    // whose results do not hold up finish().
                    MobclickAgent.onProfileSignIn(userSingleInfo.getLoginName());
                    uploadUserData();
                    // register push
                    registerPush2(userSingleInfo.getPid(), JPushInterface.getRegistrationID(getApplicationContext()));
                    // login im
                    loginIM(userSingleInfo.getPid() + "user", userSingleInfo.getPassword());

                    // Closes the screen right after starting the chat login; that login's
                    // callbacks arrive later, after finish() has been called.
                    finish();
                } else {
                    Toast.makeText(LoginNewActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onFail(Call<ResponseModel<UserInfoBean>> call, Throwable t) {
                LoadingDialog.getInstance(LoginNewActivity.this).dismiss();
                Toast.makeText(getApplicationContext(), "服务器开小差", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Logs in to the chat SDK with the pid plus the suffix "user" and the server-returned
     * password, e.g. pid "42" becomes "42user". On success it loads groups and conversations on
     * the callback's thread, then switches to the UI thread for the dialog and toast.
     */
    private void loginIM(String username, String password) {
        //调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(username, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LoginNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.getInstance(LoginNewActivity.this).dismiss();
                        Toast.makeText(LoginNewActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onError(int code, String error) {
                // Failure only shows a toast; the app login has already succeeded and the stored
                // profile is kept.
                runOnUiThread(new Runnable() {
                    public void run() {
                        LoadingDialog.getInstance(LoginNewActivity.this).dismiss();
                        Toast.makeText(LoginNewActivity.this, "聊天服务连接失败!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
