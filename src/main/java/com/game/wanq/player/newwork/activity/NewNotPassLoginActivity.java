/*
 * Entry screen for phone registration or password-free login, chosen by the login_register_str
 * extra. Its title and button labels change with the mode. After a phone number passes validation,
 * it requests an SMS code through an enqueued Retrofit call. When the response is a success, it
 * stores the code in PrefsHelper and opens NewValidateActivity with request code 10022. A link
 * opens NewPassLoginActivity with request code 10021. Each child screen's result decides whether
 * this screen closes and reports RESULT_OK.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import com.game.wanq.player.net.LoadingDialog;

import retrofit2.Call;

public class NewNotPassLoginActivity extends BaseActivity {


    TextView loginTipsTv;
    Button loginBtn;
    EditText editText;

    private boolean isRegisterMode;
    /**
     * Holds the code from the last successful request and is passed on as an extra. It stays null
     * if the server returned no code.
     */
    private String dataCode;
    private PrefsHelper userPrefs;

    @Override
    protected void initListeners() {
        super.initListeners();
        userPrefs = PrefsHelper.getInstance(this);
        isRegisterMode = getIntent().getBooleanExtra("login_register_str", false);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (isRegisterMode) {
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
        // Any return from the password screen closes this one, and RESULT_OK is passed on only if
        // that screen reported it. A return from the validate screen closes this one only on
        // RESULT_OK.
        if (requestCode == 10021) {
            if (resultCode == RESULT_OK)
                setResult(RESULT_OK);
            finish();
        } else if (requestCode == 10022 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.loginBtn:
                String phoneStr = editText.getText().toString().trim();
                if (!isValidPhone(phoneStr)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // request type: 1 for registration, 2 for login
                requestSmsCode(phoneStr, isRegisterMode ? 1 : 2);
                break;

            case R.id.passLoginTv:
                startActivityForResult(new Intent(this, NewPassLoginActivity.class), 10021);
                break;
        }
    }

    private boolean isValidPhone(String phoneStr) {
        // The empty check runs first, so an empty string never reaches isPhoneNumber.
        return !StringUtil.isEmpty(phoneStr) && AppUtils.getInstance(this).isPhoneNumber(phoneStr);
    }

    private void requestSmsCode(final String phoneNumberStr, int type) {
        // Shown before enqueue, and dismissed in both onSuccess and onFail.
        LoadingDialog.getInstance(this).show();
        HttpUtils.getInstance().getHttp().findSend(phoneNumberStr, type).enqueue(new ICallback<String>() {
            @Override
            protected void onSuccess(int result, String msg, String data) {
                LoadingDialog.getInstance(NewNotPassLoginActivity.this).dismiss();
                // The code is stored only when result is 0 and the data is not empty.
                if (result == 0 && !StringUtil.isEmpty(data)) {
                    dataCode = data;
                    userPrefs.put(userPrefs.verifyCodeKey, data);
                }
                // The validate screen opens only when result is 0 and the message contains "发送".
                // Result 0 with any other message only shows that message.
                if (result == 0 && !StringUtil.isEmpty(msg) && msg.contains("发送")) {
                    Intent intent = new Intent(NewNotPassLoginActivity.this, NewValidateActivity.class);
                    intent.putExtra("login_register_str", isRegisterMode);
                    intent.putExtra("phone_number_str", phoneNumberStr);
                    intent.putExtra("phone_number_code_str", dataCode);
                    startActivityForResult(intent, 10022);
                }
                Toast.makeText(NewNotPassLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onFail(Call<ResponseModel<String>> call, Throwable t) {
                LoadingDialog.getInstance(NewNotPassLoginActivity.this).dismiss();
                // A network failure shows a fixed toast. The button stays usable because it was
                // never disabled.
                Toast.makeText(NewNotPassLoginActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.new_not_pass_valide_activity;
    }
}
