/*
 * Collects a new password twice for a phone number and verification code handed over by the
 * previous screen, registers the account, then logs in with the same credentials. Tapping the
 * confirm button checks the two fields, then registerAccount sends the sign-up request, and only a
 * zero result code leads on to loginAccount. A successful login writes the profile into two
 * preference stores, sends a login broadcast limited to this app's package, and closes the screen.
 * In parallel, a push-registration request is sent for the returned user id, and its result is
 * ignored.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import retrofit2.Call;

//设置密码
public class SetUpPrdActivity extends BaseActivity {


    /**
     * The two password fields; both must be non-empty and equal before any request is sent.
     */
    @BindView(R.id.prd1)
    EditText prd1;
    @BindView(R.id.prd2)
    EditText prd2;
    @BindView(R.id.titleLLayout)
    LinearLayout titleLLayout;
    @BindView(R.id.titleContText)
    TextView titleContText;
    @BindView(R.id.titleRgeisicon)
    ImageView titleRgeisicon;
    @BindView(R.id.titleLimage)
    ImageView titleLimage;
    @BindView(R.id.titleRLayout)
    LinearLayout titleRLayout;
    @BindView(R.id.reBtn)
    Button reBtn;
    /**
     * Read from the launching intent's "phone" and "yzm" extras in initData; a missing extra
     * leaves null, and that value goes into the request unchanged.
     */
    private String phone;
    private String verifyCode;
    private AppUtils navigator;
    /**
     * Set only after the checks pass; login reuses it, and the broadcast carries its encoded form.
     */
    private String password;
    /**
     * Both stores receive the same profile after login: prefs through putEncodedString, userPrefs
     * through plain put.
     */
    private PreferenceHelper prefs;
    private PrefsHelper userPrefs;

    @Override
    protected int getLayoutId() {
        return R.layout.wanq_grenprd_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleContText.setText("新用户注册");
        titleRgeisicon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shezhi));
        navigator = AppUtils.getInstance(this);
        prefs = PreferenceHelper.getInstance(this);
        userPrefs = PrefsHelper.getInstance(this);

        phone = getIntent().getStringExtra("phone");

      verifyCode = getIntent().getStringExtra("yzm");
    }

    @OnClick({R.id.titleLLayout, R.id.titleRgeisicon, R.id.reBtn})
    public void onViewClicked(View view) {
        // Three views share this handler: the title-bar back area closes the screen, the right
        // title icon starts SZHIActivity, and the confirm button runs the password checks.
        switch (view.getId()) {
            case R.id.titleLLayout:
                finish();
                break;
            case R.id.titleRgeisicon:
                navigator.startActivity2(SZHIActivity.class, null);
                break;
            case R.id.reBtn:
                String p1 = prd1.getText().toString();
                if (TextUtils.isEmpty(p1)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String p2 = prd2.getText().toString();
                if (TextUtils.isEmpty(p2)) {
                    Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks run in order, emptiness first and equality last; for example, "abc"
                // and "abd" pass both emptiness checks but fail here, so a mismatch toast is shown
                // and no request is made.
                if (!p1.equals(p2)) {
                    Toast.makeText(this, "确认密码有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                password = p2;
                registerAccount(phone, verifyCode ,password);
                break;
        }
    }

    /**
     * Sends the sign-up call asynchronously, passing the phone number as both the first and third
     * argument. A non-zero code shows the server message and stops. Code 0 logs in at once with
     * the same three values. A transport failure only shows a generic toast.
     */
    private void registerAccount(final String loginName, final String verifyCode,final String password) {
        HttpUtils.getInstance().getHttp().registerUser(loginName, verifyCode , loginName,password).enqueue(new ICallback<String>() {

            @Override
            protected void onSuccess(int code, String msg, String bean) {
                onRegisterResult(code, msg, bean);
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                Toast.makeText(getApplicationContext(), "服务器开小差", Toast.LENGTH_SHORT).show();
            }

            protected void onRegisterResult(int code, String msg,String bean) {
                if (code != 0) {
                    Toast.makeText(SetUpPrdActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    loginAccount(loginName, verifyCode, password);
                }
            }
        });
    }

    private void loginAccount(final String loginName, final String verifyCode ,final String password) {
        HttpUtils.getInstance().getHttp().loginUser(loginName, verifyCode ,password).enqueue(new ICallback<UserInfoBean>() {
            @Override
            protected void onSuccess(int code, String msg, UserInfoBean bean) {
                onLoginResult(code, msg, bean);
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                Toast.makeText(getApplicationContext(), "服务器开小差", Toast.LENGTH_SHORT).show();
            }

            protected void onLoginResult(int code, String msg, UserInfoBean data) {
                // The id of this login's answer; a refused login registers no push id.
                final String pid = code == 0 ? data.getPid() : "";

                // Push registration is sent on its own and does not wait for, or affect, the
                // profile storage below.
                if (!TextUtils.isEmpty(pid)) {
                    final String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                    // The arguments go to registerPush3 as (registrationID, pid); registerPush3
                    // swaps them back, so the request gets the user id first.
                    registerPush3(registrationID ,pid);

                }

                // The server message is shown as a toast for both outcomes; only code 0 goes on.
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                if (code == 0) {
                    //覆盖setting里面的数据
                    prefs.putEncodedString(prefs.userId, data.getPid());
                    prefs.putEncodedString(prefs.iconUrl, data.getIcon());
                    prefs.putEncodedString(prefs.userName, data.getLoginName());
                    prefs.putEncodedString(prefs.nickname, data.getNickName());
                    prefs.putEncodedString(prefs.phone, data.getPhone());
                    prefs.putEncodedString(prefs.birthday, data.getBirthday());
                    prefs.putEncodedString(prefs.sex, data.getSex());
                    prefs.putEncodedString(prefs.intro, data.getIntro());
                    prefs.putEncodedString(prefs.city, data.getCity());
                    prefs.putEncodedString(prefs.constellation, data.getConstellation());
                    // The team id goes only into the encoded store; nothing here writes it to
                    // userPrefs.
                    prefs.putEncodedString(prefs.teamId, data.getTeamPid());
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

                    // setPackage limits delivery to this app's own receivers. The user name is the
                    // pid with "user" appended, so pid 42 gives "42user". The password is sent as
                    // returned by navigator.encodePassword. The screen closes only after the
                    // broadcast is sent.
                    Intent intent = new Intent();
                    intent.setAction("com.game.wanq.player.newwork.config.login_success");
                    intent.setPackage(getPackageName());
                    intent.putExtra("user_name", data.getPid() + "user");
                    intent.putExtra("user_pass", navigator.encodePassword(password));
                    sendBroadcast(intent);
                    finish();
                }
            }
        });
    }
    /**
     * Both callbacks are empty, so a failed or refused push registration has no visible effect.
     */
    private void registerPush3(String id ,String userId) {
        HttpUtils.getInstance().getHttp().registerPush(userId ,id).enqueue(new ICallback<String>() {
            @Override
            protected void onFail(Call call, Throwable t) {
            }

            protected void onPushResult(int code, String msg, String data) {

            }

            @Override
            protected void onSuccess(int code, String msg, String bean) {
                onPushResult(code, msg, bean);
            }
        });
    }
}
