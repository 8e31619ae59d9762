/*
 * Registers a user from the phone number and code passed in, plus a password typed twice, and then
 * logs that user in. Both extras are read in initViews. A valid tap on the login button calls
 * registerUser2, and its success leads to loginUser3. That method caches the returned profile in
 * PrefsHelper and starts the chat login, device-info upload and push-token upload. Only the chat
 * login's success opens NewElectricTargetActivity and finishes with RESULT_OK. The phone-login
 * link hands off to NewNotPassLoginActivity and closes this screen if that one succeeds.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UserLevelBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.APPAplication;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;
import com.wanq.create.player.R;

import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.net.RequestParams;

import retrofit2.Call;

/**
 * 用户登录-修改密码
 */
public class NewUpdatePassActivity extends BaseActivity {

    /**
     * Assigned in initData and used by loginUser3 to store the profile.
     */
    private PrefsHelper prefs;

    /**
     * Read from the phone_number and phone_number_code extras. Either is null when the launching
     * intent lacks it, and both go unchanged to registerUser2.
     */
    private String phoneNumber;
    private String phoneCode;

    /*用户登录-手机号登录*/
    TextView phoneLoginTv;

    /*用户登录-密码登录*/
    EditText userAccountEt;//密码
    EditText userPassEt;//确认密码
    Button loginBtn;

    /**
     * 上传设备信息
     */
    private void uploadUserData() {
        // The reply is ignored by both callbacks, and any exception while building or posting is
        // printed and swallowed.
        try {
            ResponseCallback httpCallback = new ResponseCallback() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailure(String s) {
                }
            };
            HttpClient.getInstance(this).post("http://server.example/api/userphoneinfoApi/uploadUserData", RequestParams.getInstance(this).build(""), httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the request-10023 screen closes this one and passes success up; any
        // other result leaves this screen open.
        if (requestCode == 10023) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_update_pass_activity;
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        phoneNumber = getIntent().getStringExtra("phone_number");
        phoneCode = getIntent().getStringExtra("phone_number_code");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phoneLoginTv:
                // Request code 10023 matches the check in onActivityResult.
                startActivityForResult(new Intent(this, NewNotPassLoginActivity.class).putExtra("login_register_str", false), 10023);
                break;

            case R.id.loginBtn:
                // Checks run in order and stop at the first failure: empty first entry, empty
                // confirmation, then mismatch. Values are trimmed, so "abc " and "abc" match,
                // while "abc" and "abd" reach the third toast.
                String userPassStr = userAccountEt.getText().toString().trim();
                if (TextUtils.isEmpty(userPassStr)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                String userPassStr2 = userPassEt.getText().toString().trim();
                if (TextUtils.isEmpty(userPassStr2)) {
                    Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!userPassStr.equals(userPassStr2)) {
                    Toast.makeText(this, "确认密码有误", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The confirmed password is sent. The button is not disabled, and no dialog shows
                // until loginUser3 starts.
                registerUser2(phoneNumber, phoneCode, userPassStr2);
                break;
        }
    }

    /**
     * 注册用户
     */
    private void registerUser2(final String phone, final String userPass, final String pwdStr2) {
        // Arguments go as phone, the code passed in as userPass, phone again, and the new
        // password. On code 0 the same three values move on to loginUser3; otherwise the server's
        // message is shown.
        HttpUtils.getInstance().getHttp().registerUser(phone, userPass, phone, pwdStr2).enqueue(new ICallback<String>() {
            @Override
            protected void onSuccess(int code, String message, String data) {
                if (code == 0) {
                    loginUser3(phone, userPass, pwdStr2);
                } else {
                    Toast.makeText(NewUpdatePassActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            // No loading dialog is open yet at this stage, so only a toast is shown.
            @Override
            protected void onFail(Call<ResponseModel<String>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "服务器开小差", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void uploadPushToken(String uid, String token) {
        // Sends the user pid and the JPush registration ID; both callbacks ignore the outcome.
        HttpUtils.getInstance().getHttp().registerPush(uid, token).enqueue(new ICallback<String>() {
            @Override
            protected void onSuccess(int code, String message, String data) {
            }

            @Override
            protected void onFail(Call<ResponseModel<String>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sets prefs, which loginUser3's success callback needs to store the profile.
        prefs = PrefsHelper.getInstance(this);
    }

    /*登录用户*/
    private void loginUser3(String userAcc, String pwdStr2, String pwdCode) {
        // Gets phone, code and new password from registerUser2 and passes them to loginUser in
        // that order, so pwdStr2 carries the code and pwdCode the password. The dialog shown here
        // is dismissed by each error branch below or by loginChatServer.
        LoadingDialog.getInstance(this).show();
        HttpUtils.getInstance().getHttp().loginUser(userAcc, pwdStr2, pwdCode).enqueue(new ICallback<UserInfoBean>() {
            @Override
            protected void onSuccess(int code, String message, UserInfoBean data) {
                // Success needs code 0 and a body. Any other reply resets the button and dialog
                // and shows the server's message.
                if (code == 0) {
                    if (data != null) {
                        prefs.put(prefs.userIdKey, data.getPid());
                        prefs.put(prefs.iconKey, data.getIcon());
                        prefs.put(prefs.userNameKey, data.getLoginName());
                        prefs.put(prefs.nickNameKey, data.getNickName());
                        prefs.put(prefs.phoneKey, data.getPhone());
                        prefs.put(prefs.birthdayKey, data.getBirthday());
                        prefs.put(prefs.sexKey, data.getSex());
                        prefs.put(prefs.introKey, data.getIntro());
                        prefs.put(prefs.cityKey, data.getCity());
                        prefs.put(prefs.constellationKey, data.getConstellation());
                        prefs.put(prefs.teamPidKey, data.getTeamPid());
                        prefs.put(prefs.userTypeKey, data.getUserType());
                        // The level is stored only when present; otherwise any earlier levelKey
                        // value is kept.
                        final UserLevelBean tUsersLevel = data.gettUsersLevel();
                        if (tUsersLevel != null) {
                            prefs.put(prefs.levelKey, tUsersLevel.getLevel().intValue());
                        }
                        MobclickAgent.onProfileSignIn(data.getLoginName());
                        uploadUserData();
                        // The chat account name is the pid plus "user" (pid 77 gives 77user). Only
                        // this login's outcome moves the screen on, and the other two uploads
                        // ignore their replies.
                        loginChatServer(data.getPid() + "user", data.getPassword());
                        uploadPushToken(data.getPid(), JPushInterface.getRegistrationID(getApplicationContext()));
                        return;
                    } else {
                        loginBtn.setEnabled(true);
                        LoadingDialog.getInstance(NewUpdatePassActivity.this).dismiss();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    loginBtn.setEnabled(true);
                    LoadingDialog.getInstance(NewUpdatePassActivity.this).dismiss();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onFail(Call<ResponseModel<UserInfoBean>> call, Throwable t) {
                loginBtn.setEnabled(true);
                LoadingDialog.getInstance(NewUpdatePassActivity.this).dismiss();
                Toast.makeText(getApplicationContext(), "服务器开小差", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 登录聊天服务器
     *
     * @param name   name
     * @param passwd password
     */
    private void loginChatServer(String name, String passwd) {
        // Both callbacks post their UI work through runOnUiThread, so views are touched only on
        // the main thread.
        EMClient.getInstance().login(name, passwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded into the chat client before the screen
                // changes.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.getInstance(NewUpdatePassActivity.this).dismiss();
                        // The next screen is NewElectricTargetActivity, and RESULT_OK reports
                        // success to whichever screen launched this one.
                        startActivity(new Intent(NewUpdatePassActivity.this, NewElectricTargetActivity.class));
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onError(final int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Restores the screen for another try and shows the SDK error code in the
                        // toast.
                        LoadingDialog.getInstance(NewUpdatePassActivity.this).dismiss();
                        loginBtn.setEnabled(true);
                        Toast.makeText(APPAplication.getAppContext(), code + " 登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
