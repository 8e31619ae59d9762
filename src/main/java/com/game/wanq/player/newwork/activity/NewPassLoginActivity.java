/*
 * Signs a user in with account and password, then chains the other sign-ins the app needs. A tap
 * on the login button checks the two fields and calls loginAccount. A successful reply is cached
 * field by field in PrefsHelper, and then device info, the chat-server login and the push token
 * are sent. Only the chat login's success callback opens MainActivity and finishes with RESULT_OK,
 * so the loading dialog shown at the start stays up across both network steps. The phone and
 * forgot-password links hand off to NewNotPassLoginActivity and pass its result back.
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
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.StringUtil;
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
 * 用户登录-密码登录
 */
public class NewPassLoginActivity extends BaseActivity {

    /**
     * Assigned in initViews and written by the loginAccount callback, including the user type that
     * loginChatServer reads back afterwards.
     */
    private PrefsHelper prefs;

    /*用户登录*/
    EditText userAccountEt;
    EditText userPassEt;
    /**
     * Package-visible, like the two fields above, so the generated binding class can assign it. It
     * is disabled while a login is pending and re-enabled by each failure branch in loginAccount
     * and loginChatServer; on success it stays disabled until the activity finishes.
     */
    Button loginBtn;

    /**
     * 上传设备信息
     */
    private void uploadUserData() {
        // Fire-and-forget: both callbacks ignore the reply, and any exception from building or
        // posting the request is printed and swallowed so the login flow goes on.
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
        // Any return from the request-10022 screen closes this one, but RESULT_OK is passed up
        // only when that screen reported it; otherwise this screen finishes without setting a
        // result here.
        if (requestCode == 10022) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    public void onClicked(View view) {
        switch (view.getId()) {
            // Both links open the same screen with login_register_str false and share request code
            // 10022, which onActivityResult handles.
            case R.id.phoneLoginTv:
            case R.id.forgetLoginTv:
                startActivityForResult(new Intent(this, NewNotPassLoginActivity.class).putExtra("login_register_str", false), 10022);
                break;

            case R.id.loginBtn:
                String userAccountStr = userAccountEt.getText().toString().trim();
                String userPassStr = userPassEt.getText().toString().trim();
                // Both values are trimmed first, so input of only spaces counts as empty. The
                // button is not disabled on this path, so the user can retry at once.
                if (StringUtil.isEmpty(userAccountStr) || StringUtil.isEmpty(userPassStr)) {
                    Toast.makeText(this, "账号或密码不正确!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Disabling before the request blocks a second submit while the first is pending.
                loginBtn.setEnabled(false);
                loginAccount(userAccountStr, userPassStr);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_pass_login_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog for this context in case the activity is destroyed while a
        // login is still pending.
        LoadingDialog.getInstance(this).dismiss();
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must be set before any login callback runs, since those callbacks store the profile
        // through it.
        prefs = PrefsHelper.getInstance(this);
    }

    /*登录聊天服务器*/
    private void loginChatServer(String name, String passwd) {
        // UI work in these callbacks is posted with runOnUiThread, so it runs on the main thread
        // whichever thread the SDK calls back on.
        EMClient.getInstance().login(name, passwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Loads groups and conversations into the chat client before the switch to
                // MainActivity.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewPassLoginActivity.this, "登录成功!", Toast.LENGTH_SHORT).show();
                        // The user type was saved by loginAccount before this login started. 0 is
                        // used if it is missing, and the value goes to MainActivity as
                        // f_key_indexs.
                        final int anInt = prefs.getInt(prefs.userTypeKey, 0);
                        startActivity(new Intent(NewPassLoginActivity.this, MainActivity.class).putExtra("f_key_indexs", anInt));
                        LoadingDialog.getInstance(NewPassLoginActivity.this).dismiss();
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
                        // Resets the pending-login state so the user can try again; the toast puts
                        // the SDK error code in front of the text.
                        loginBtn.setEnabled(true);
                        LoadingDialog.getInstance(NewPassLoginActivity.this).dismiss();
                        Toast.makeText(APPAplication.getAppContext(), code + " 登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 账号密码登录
     */
    private void loginAccount(String userAcc, String userPass) {
        LoadingDialog.getInstance(NewPassLoginActivity.this).show();
        // The dialog shown above is not dismissed on the success path here; loginChatServer closes
        // it when the chat login ends.
        HttpUtils.getInstance().getHttp().loginUser(userAcc, "", userPass).enqueue(new ICallback<UserInfoBean>() {
            @Override
            protected void onSuccess(int code, String message, UserInfoBean data) {
                // Only code 0 with a non-null body counts as success. Either other case re-enables
                // the button, closes the dialog and shows the server's message.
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
                        // The level is optional: it is stored only when present, and otherwise any
                        // earlier levelKey value stays as it was.
                        final UserLevelBean tUsersLevel = data.gettUsersLevel();
                        if (tUsersLevel != null) {
                            prefs.put(prefs.levelKey, tUsersLevel.getLevel().intValue());
                        }
                        MobclickAgent.onProfileSignIn(data.getLoginName());
                        // These three follow-up calls start in this order, but only the chat login
                        // decides whether the screen moves on; the device-info and push-token
                        // replies are ignored.
                        uploadUserData();
                        // The chat account name is the pid with "user" appended (pid 1024 gives
                        // 1024user), and the password is the one returned in the login reply.
                        loginChatServer(data.getPid() + "user", data.getPassword());
                        uploadPushToken(data.getPid(), JPushInterface.getRegistrationID(getApplicationContext()));
                        return;
                    } else {
                        loginBtn.setEnabled(true);
                        LoadingDialog.getInstance(NewPassLoginActivity.this).dismiss();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    loginBtn.setEnabled(true);
                    LoadingDialog.getInstance(NewPassLoginActivity.this).dismiss();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onFail(Call<ResponseModel<UserInfoBean>> call, Throwable t) {
                // A request-level failure carries a Throwable instead of a reply, and it gets the
                // same reset as the error branches above, with a fixed message.
                loginBtn.setEnabled(true);
                LoadingDialog.getInstance(NewPassLoginActivity.this).dismiss();
                Toast.makeText(getApplicationContext(), "服务器开小差", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the user pid and the JPush registration ID to the server; the reply is ignored.
     */
    private void uploadPushToken(String uid, String token) {
        HttpUtils.getInstance().getHttp().registerPush(uid, token).enqueue(new ICallback<String>() {
            @Override
            protected void onSuccess(int code, String message, String data) {
            }

            @Override
            protected void onFail(Call<ResponseModel<String>> call, Throwable t) {

            }
        });
    }
}
