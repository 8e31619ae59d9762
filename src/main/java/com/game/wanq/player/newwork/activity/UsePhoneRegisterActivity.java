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
import com.game.wanq.player.newwork.utils.ActivityNavigator;
import com.game.wanq.player.newwork.utils.StringUtils;
import com.game.wanq.player.newwork.utils.UserPrefs;
import com.wanq.create.player.R;

import f.c.a.a.c.d_2;

import h.a.x.b;

import io.reactivex.android.b.a;

public class UsePhoneRegisterActivity extends BaseActivity {

    TextView loginTipsTv;
    EditText editText;
    Button loginBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.use_phone_register_activity;
    }

    private boolean isRegister;
    private UserPrefs prefs;

    private boolean isPhoneValid(String phone) {
        return !StringUtils.isEmpty(phone) && ActivityNavigator.getInstance(this).isPhoneNumber(phone);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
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
                startActivityForResult(new Intent(this, NewNewPassLoginActivity.class), 10021);
                break;
        }
    }

    private b disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        applyWindowStyle();
    }

    @Override
    protected void initData() {
        super.initData();
        prefs = UserPrefs.getInstance(this);
        isRegister = getIntent().getBooleanExtra("login_register_str", false);
    }

    private String phoneNumberCode;

    private void sendVerifyCode(String phoneNumberStr, int mode) {
        disposable = HttpUtils.getInstance().getHttp().findSendNew(phoneNumberStr, mode).subscribeOn(
                h.a.e0.b.b()).observeOn(a.a())
                .doOnSubscribe(disposable -> d_2.a(this).c()).subscribe(model -> {
                    d_2.a(this).b();
                    String msg = StringUtils.isEmpty(model.getMsg()) ? "" : model.getMsg();
                    if (model.getResult() == 0 && !StringUtils.isEmpty(model.getDatas())) {
                        Log.i("tag", "data_code received");
                        phoneNumberCode = model.getDatas();
                        prefs.putString(prefs.codeKey, model.getDatas());
                    }
                    if (!StringUtils.isEmpty(msg) && msg.contains("发送")) {
                        Intent intent = new Intent(UsePhoneRegisterActivity.this, NewNewValidateActivity.class);
                        intent.putExtra("login_register_str", isRegister);
                        intent.putExtra("phone_number_str", phoneNumberStr);
                        intent.putExtra("phone_number_code_str", phoneNumberCode);
                        startActivityForResult(intent, 10022);
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }, throwable -> {
                    d_2.a(this).b();
                });
    }
}
