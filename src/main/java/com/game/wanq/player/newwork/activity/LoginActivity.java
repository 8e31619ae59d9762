/*
 * Shows a login screen with two modes, phone number plus SMS code and account plus password, and
 * signs the user in through the HTTP client. A shared text watcher enables the login button per
 * mode, and onViewClicked switches modes, requests a code or submits the account login.
 * SmsCodeManager gets this activity as its listener, so its countdown callbacks update the resend
 * label and onSubmit starts a code login. A successful answer (code 0) registers the push id,
 * stores the profile in two preference stores, logs in to the chat client, broadcasts a
 * login-success action and closes the screen.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.game.wanq.player.newwork.base.dialog.SmsCodeManager;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.SZHIActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.wanq.create.player.R;

import retrofit2.Call;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements
                                                TextWatcher, SmsCodeManager.CodeListener {

  @BindView(R.id.titleLimage)
  ImageView titleLimage;

  @BindView(R.id.titleLLayout)
  LinearLayout titleLLayout;
  @BindView(R.id.titleContText)
  TextView titleContText;
  @BindView(R.id.titleRgeisicon)
  ImageView titleRgeisicon;
  @BindView(R.id.titleRLayout)
  LinearLayout titleRLayout;

  @BindView(R.id.phoneText)
  TextView phoneText;
  @BindView(R.id.phoneView)
  View phoneView;
  @BindView(R.id.phoneLogin)
  LinearLayout phoneLogin;
  @BindView(R.id.userLoginText)
  TextView userLoginText;
  @BindView(R.id.userLoginView)
  View userLoginView;
  @BindView(R.id.userLogin)
  LinearLayout userLogin;

  @BindView(R.id.userIcon)
  ImageView userIcon;
  @BindView(R.id.userBZ)
  TextView userBZ;
  @BindView(R.id.LoginPhone)
  EditText LoginPhone;
  @BindView(R.id.timeCXfsong)
  TextView timeCXfsong;
  @BindView(R.id.userZhao)
  View userZhao;
  @BindView(R.id.logintextJgao)
  TextView logintextJgao;
  @BindView(R.id.Loginprd)
  EditText Loginprd;
  @BindView(R.id.userPrdLayout)
  LinearLayout userPrdLayout;
  @BindView(R.id.userPrdView)
  View userPrdView;
  @BindView(R.id.LoginBtn)
  TextView LoginBtn;

  @BindView(R.id.loginLlyout)
  LinearLayout loginLlyout;

  /**
   * False means phone-code mode and true account-password mode; it starts false to match
   * phoneLogin being selected in initData, and both the text watcher and the login button click
   * read it.
   */
  private boolean isAccountLogin;
  private PreferenceHelper appPrefs;
  private PrefsHelper userPrefs;
  private SmsCodeManager smsManager;
  private AppUtils navigator;
  private int countdown;

  @Override
  protected int getLayoutId() {
    return R.layout.wanq_gren_login_layout;
  }

  @Override
  protected void prepare() {
    // The base class runs its own preparation first; then the window keeps the screen on while
    // this screen is shown, with a translucent, white status bar.
    super.prepare();
    setTranslucentStatusBar();
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setStatusBarColor2(getResources().getColor(R.color.white));
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Both preference stores are fetched here because a successful login writes the profile to
    // each.
    appPrefs = PreferenceHelper.getInstance(this);
    userPrefs = PrefsHelper.getInstance(this);
    smsManager = SmsCodeManager.getInstance();
    titleContText.setText("登录创造玩家");
    titleLimage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.heisefanhui));
    titleRgeisicon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shezhi));
    // One watcher serves both fields, so the button state reflects whichever field changed last,
    // not both together.
    LoginPhone.addTextChangedListener(this);
    Loginprd.addTextChangedListener(this);
    // Selecting phoneLogin at start matches isAccountLogin's default of false.
    phoneLogin.setSelected(true);
    navigator = AppUtils.getInstance(this);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
                                int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    String str = s.toString();

    // Phone mode turns the button on only at exactly 11 characters, e.g. 10 digits leaves it off
    // and an 11th turns it on; account mode turns it on for any non-empty text. The click handler
    // does not read this selected state.
    if (!isAccountLogin) {
      if (!TextUtils.isEmpty(str) && str.length() == 11) {
        LoginBtn.setSelected(true);
      } else {
        LoginBtn.setSelected(false);
      }
    } else if (isAccountLogin) {
      if (!TextUtils.isEmpty(str)) {
        LoginBtn.setSelected(true);
      } else {
        LoginBtn.setSelected(false);
      }
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @OnClick({R.id.titleLLayout, R.id.titleRLayout, R.id.phoneLogin, R.id.userLogin, R.id.timeCXfsong, R.id.LoginBtn})
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.titleLLayout:
        finish();
        break;
      case R.id.titleRLayout:
        navigator.startActivity2(SZHIActivity.class, null);
        break;
      // Switches to phone-code mode: phone icon and hint, password row hidden, both fields
      // cleared. isAccountLogin is set before the fields are cleared so the watcher calls that
      // setText triggers apply the phone rule.
      case R.id.phoneLogin:
        phoneLogin.setSelected(true);
        userLogin.setSelected(false);

        phoneText.setTextColor(getResources().getColor(R.color.colorPrimaryTXTHse));
        phoneView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
        userLoginText.setTextColor(getResources().getColor(R.color.colorPrimaryTXTHse));
        userLoginView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));

        userIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.logshouji));
        userBZ.setVisibility(View.VISIBLE);
        userPrdLayout.setVisibility(View.GONE);
        userPrdView.setVisibility(View.GONE);
        userZhao.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
        LoginBtn.setText("获取验证码");
        LoginPhone.setHint("请输入手机号");
        isAccountLogin = false;
        LoginPhone.setText("");
        Loginprd.setText("");
        LoginBtn.setSelected(false);
        break;
      // Switches to account mode, and also cancels any running code countdown and hides its label,
      // since that label belongs to the phone flow.
      case R.id.userLogin:
        phoneLogin.setSelected(false);
        userLogin.setSelected(true);

        phoneText.setTextColor(getResources().getColor(R.color.colorPrimaryTXTHse));
        phoneView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
        userLoginText.setTextColor(getResources().getColor(R.color.colorPrimaryTXTHse));
        userLoginView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));

        userIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zhanghao));
        userBZ.setVisibility(View.GONE);
        userPrdLayout.setVisibility(View.VISIBLE);
        userPrdView.setVisibility(View.VISIBLE);
        userPrdView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
        userZhao.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTXTHse));
        LoginBtn.setText("登录");
        LoginPhone.setHint("请输入账号");
        isAccountLogin = true;
        LoginPhone.setText("");
        Loginprd.setText("");
        smsManager.cancelCountdown();
        timeCXfsong.setVisibility(View.GONE);
        LoginBtn.setSelected(false);
        break;
      // Tapping the resend label requests a code for the typed number, going through the same
      // checks as the login button in phone mode.
      case R.id.timeCXfsong:
        sendVerifyCode(LoginPhone.getText().toString());
        break;
      // In account mode the button submits account, empty code and password; in phone mode it only
      // requests a code, and the login itself happens later in onSubmit.
      case R.id.LoginBtn:
        String psw = Loginprd.getText().toString();

        if (isAccountLogin) {
          loginUser2(LoginPhone.getText().toString(), "", psw);
        } else {
          sendVerifyCode(LoginPhone.getText().toString());
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The code manager is a shared instance holding this activity as its listener, so its
    // countdown is cancelled when the screen is destroyed.
    smsManager.cancelCountdown();
  }

  @Override
  public void onSubmit(String code, String phone, int codeType) {
    // An empty password marks this as a code login; loginUser2 then takes the chat password from
    // the server's answer.
    loginUser2(phone, code, "");
  }

  @Override
  public void onCountdown(int remain) {
    // Each tick shows the remaining count, e.g. 59, on the resend label in the countdown color.
    timeCXfsong.setVisibility(View.VISIBLE);
    timeCXfsong.setTextColor(getResources().getColor(R.color.gleus));
    timeCXfsong.setText(String.valueOf(remain));
  }

  @Override
  public void onCountdownFinished() {
    // After the countdown the label becomes a retry button. Its new listener replaces the one
    // bound to timeCXfsong, so later taps call sendVerifyCode directly instead of going through
    // onViewClicked.
    smsManager.cancelCountdown();
    timeCXfsong.setVisibility(View.VISIBLE);
    timeCXfsong.setText("重新获取");
    timeCXfsong.setTextColor(getResources().getColor(R.color.colorPrimaryDarkllll));
    timeCXfsong.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        sendVerifyCode(LoginPhone.getText().toString());
      }
    });
  }

  private void sendVerifyCode(String phone) {
    // Input that is not exactly 11 characters is ignored with no message. Only an 11-character
    // value that fails isPhoneNumber shows the warning.
    if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
      if (!navigator.isPhoneNumber(phone)) {
        logintextJgao.setVisibility(View.VISIBLE);
      } else {
        logintextJgao.setVisibility(View.GONE);

        // The number passed both checks: the warning is hidden, a code of type 2 is requested, and
        // this activity becomes the manager's listener so countdown and submit callbacks arrive
        // here.
        countdown = 60;
        smsManager.sendCode(this, phone, 2);
        smsManager.setListener(LoginActivity.this);

      }
    }
  }

  /**
   * Sends one login request for both modes: account mode passes the account, an empty smsCode and
   * the typed password; code mode passes the phone, the code and an empty password. psw is final
   * because the callback reads it to pick the chat password.
   */
  private void loginUser2(String acc, String smsCode, final String psw) {
    HttpUtils.getInstance().getHttp().loginUser(acc, smsCode, psw).enqueue(new ICallback<UserInfoBean>() {
      @Override
      protected void onSuccess(int code, String message, UserInfoBean info) {
        onLoginResult(code, message, info);
      }

      protected void onLoginResult(int code, String msg, UserInfoBean info) {
        // The id of this login's answer; a refused login registers no push id.
        String userId = code == 0 ? info.getPid() : "";

        if (!TextUtils.isEmpty(userId)) {
          registerPush2(JPushInterface.getRegistrationID(getApplicationContext()), userId);
        }
        // The server's message is shown whether or not the login succeeded; only code 0 saves the
        // profile and closes the screen, so a refused login leaves the form as typed.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        if (code == 0) {
          // The profile goes to both stores; appPrefs is written through putEncodedString and
          // alone receives the team id, which userPrefs never gets here.
          appPrefs.putEncodedString(appPrefs.userId, info.getPid());
          appPrefs.putEncodedString(appPrefs.iconUrl, info.getIcon());
          appPrefs.putEncodedString(appPrefs.userName, info.getLoginName());
          appPrefs.putEncodedString(appPrefs.nickname, info.getNickName());
          appPrefs.putEncodedString(appPrefs.phone, info.getPhone());
          appPrefs.putEncodedString(appPrefs.birthday, info.getBirthday());
          appPrefs.putEncodedString(appPrefs.sex, info.getSex());
          appPrefs.putEncodedString(appPrefs.intro, info.getIntro());
          appPrefs.putEncodedString(appPrefs.city, info.getCity());
          appPrefs.putEncodedString(appPrefs.constellation, info.getConstellation());
          appPrefs.putEncodedString(appPrefs.teamId, info.getTeamPid());
          // 同时写入到Prefs中
          userPrefs.put(userPrefs.userIdKey, info.getPid());
          userPrefs.put(userPrefs.iconKey, info.getIcon());
          userPrefs.put(userPrefs.userNameKey, info.getLoginName());
          userPrefs.put(userPrefs.nickNameKey, info.getNickName());
          userPrefs.put(userPrefs.phoneKey, info.getPhone());
          userPrefs.put(userPrefs.birthdayKey, info.getBirthday());
          userPrefs.put(userPrefs.sexKey, info.getSex());
          userPrefs.put(userPrefs.introKey, info.getIntro());
          userPrefs.put(userPrefs.cityKey, info.getCity());
          userPrefs.put(userPrefs.constellationKey, info.getConstellation());

          // The chat login id is the user pid with "user" appended. Its result is not reported
          // back and does not hold up finishing this screen. A code login has no password typed,
          // so it uses the user's password from the answer, as NewValidateActivity does.
          loginEasemob(info.getPid() + "user", TextUtils.isEmpty(psw) ? info.getPassword() : navigator.encodePassword(psw));

          // Announces the login with this broadcast action, sent before finish closes the screen.
          Intent ints = new Intent();
          ints.setAction("com.game.wanq.player.newwork.config.login_success");
          sendBroadcast(ints);

          finish();
        }
      }

      @Override
      protected void onFail(Call call,
                            Throwable t) {
        // A failed request only shows a generic toast; the form stays as it was so the user can
        // try again.
        Toast.makeText(getApplicationContext(), "服务器开小差", Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * Errors and progress reports are ignored, so the stored app login stands even when the chat
   * login fails, and nothing here retries it.
   */
  private void loginEasemob(String userId, String psw) {
    EMClient.getInstance().login(userId, psw, new EMCallBack() {
      @Override
      public void onSuccess() {
        // 加载所有群组和会话到内存
        EMClient.getInstance()
                .groupManager()
                .loadAllGroups();
        EMClient.getInstance()
                .chatManager()
                .loadAllConversations();
      }

      @Override
      public void onError(int i, String s) {
      }

      @Override
      public void onProgress(int i, String s) {
      }

    });
  }


  /**
   * Takes the push registration id first and the user id second, and hands them to registerPush in
   * the reverse order, user id first. The reply and any failure are ignored.
   */
  private void registerPush2(String id, String uid) {
    HttpUtils.getInstance().getHttp().registerPush(uid, id).enqueue(new ICallback<String>() {
      @Override
      protected void onSuccess(int code, String msg, String data) {
        onRegisterResult(code, msg, data);
      }

      protected void onRegisterResult(int code, String msg, String data) {
      }

      @Override
      protected void onFail(Call call,
                            Throwable t) {
      }
    });
  }

}
