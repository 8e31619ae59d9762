/*
 * Runs the first step of phone registration or password-free login. It checks the number, asks the
 * server to send a verification code and opens the code-entry screen. isRegister, read from the
 * intent in initViews, picks the labels in initData and the mode sent to the server: 1 for
 * register, 2 for login. Results from the code-entry screen and the password-login screen come
 * back through onActivityResult, which decides whether this screen closes.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import com.game.wanq.player.net.LoadingDialog;


import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UsePhoneRegisterActivity extends BaseActivity {

    TextView loginTipsTv;
    EditText editText;
    Button loginBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.use_phone_register_activity;
    }

    /**
     * False when the intent lacks login_register_str, so login mode is the default.
     */
    private boolean isRegister;
    private PrefsHelper prefs;

    private boolean isPhoneValid(String phone) {
        // Requires both a non-empty string and a pass of the AppUtils phone number check.
        return !StringUtil.isEmpty(phone) && AppUtils.getInstance(this).isPhoneNumber(phone);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (isRegister) {
            loginTipsTv.setText("手机注册");
            loginBtn.setText("注册");
        } else {
            loginTipsTv.setText("免密码登录");
            loginBtn.setText("登录");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Password login always closes this screen, and RESULT_OK is passed on only when that
        // screen reported success.
        if (requestCode == 10021) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        } else if (requestCode == 10022) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.loginBtn:
                String phoneNumber = editText.getText().toString().trim();
                if (isPhoneValid(phoneNumber)) {
                    sendVerifyCode(phoneNumber, isRegister ? 1 : 2);
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.passLoginTv:
                // 10021 marks the password-login result in onActivityResult.
                startActivityForResult(new Intent(this, NewNewPassLoginActivity.class), 10021);
                break;
        }
    }

    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps the callback from starting an activity or showing a toast after destroy.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        prefs = PrefsHelper.getInstance(this);
        isRegister = getIntent().getBooleanExtra("login_register_str", false);
    }

    /**
     * Code from the most recent send that returned data. If a later reply carries no data it keeps
     * the earlier value, or stays null.
     */
    private String phoneNumberCode;

    private void sendVerifyCode(String phoneNumberStr, int mode) {
        disposable = HttpUtils.getInstance().getHttp().findSendNew(phoneNumberStr, mode).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> LoadingDialog.getInstance(this).show()).subscribe(model -> {
                    LoadingDialog.getInstance(this).dismiss();
                    String msg = StringUtil.isEmpty(model.getMsg()) ? "" : model.getMsg();
                    // The code is stored in the field and in preferences only when the result is 0
                    // and the data is non-empty.
                    if (model.getResult() == 0 && !StringUtil.isEmpty(model.getDatas())) {
                        Log.i("tag", "data_code received");
                        phoneNumberCode = model.getDatas();
                        prefs.put(prefs.verifyCodeKey, model.getDatas());
                    }
                    // The code-entry screen opens only when the result is 0 and the message
                    // contains the checked keyword; an empty message never opens it.
                    if (model.getResult() == 0 && !StringUtil.isEmpty(msg) && msg.contains("发送")) {
                        Intent intent = new Intent(UsePhoneRegisterActivity.this, NewNewValidateActivity.class);
                        intent.putExtra("login_register_str", isRegister);
                        intent.putExtra("phone_number_str", phoneNumberStr);
                        intent.putExtra("phone_number_code_str", phoneNumberCode);
                        startActivityForResult(intent, 10022);
                    }
                    // The server message is shown in every success-path case, even when it is
                    // empty.
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }, throwable -> {
                    LoadingDialog.getInstance(this).dismiss();
                    Log.e("tag", "send verify code failed", throwable);
                    Toast.makeText(this, "发送失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                });
    }
}
