/*
 * Registration screen that collects a phone number, validates it and asks the shared SMS code
 * manager to send a verification code, then forwards the phone and code to the password setup
 * screen. initViews hooks the text watcher and fetches the SmsCodeManager and AppUtils singletons
 * that lazyLoad relies on, so it has to run before any send request. The fragment registers itself
 * as the manager's CodeListener only after a request is issued; from then on the manager drives
 * the countdown label through onCountdown, onCountdownFinished and onSubmit.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.newwork.base.dialog.SmsCodeManager;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

public class RegisterFragment extends BaseFragment implements TextWatcher, SmsCodeManager.CodeListener{
    @BindView(R.id.regtextPhone)
    EditText regtextPhone;
    @BindView(R.id.timeCXfsong)
    TextView timeCXfsong;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R.id.textJgao)
    TextView textJgao;
    @BindView(R.id.zhucexieyi)
    TextView zhucexieyi;
    @BindView(R.id.regBtn)
    TextView regBtn;
    @BindView(R.id.textZhangh)
    TextView textZhangh;

    private SmsCodeManager presenter;
    private AppUtils phoneValidator;


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        regtextPhone.addTextChangedListener(this);
        presenter = SmsCodeManager.getInstance();

        phoneValidator = AppUtils.getInstance(getBaseActivity());
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_user_layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text hides the warning and marks regBtn selected; clearing the field
        // unselects the button but leaves the warning as it was.
        if(!TextUtils.isEmpty(s)){
            textJgao.setVisibility(View.INVISIBLE);
            regBtn.setSelected(true);
        }else{
            regBtn.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.zhucexieyi, R.id.regBtn, R.id.textZhangh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhucexieyi:
                startActivity(new Intent(getBaseActivity(), GvrpActivity.class));
                break;
            case R.id.regBtn:
                // The register button only requests a code; moving on to the next screen happens
                // later in onSubmit.
                this.lazyLoad();
                break;
            case R.id.textZhangh:
                startActivity(new Intent(getBaseActivity(), LoginActivity.class));
                break;
        }
    }

    @Override
    public void onSubmit(String code, String phone, int type) {
        // These callbacks can arrive after the view is gone, once
        // RegisterFragment_ViewBinding.unbind has nulled the bound fields, so each one returns
        // early on a null label.
        if (timeCXfsong == null) {
            return;
        }
        timeCXfsong.setVisibility(View.GONE);
        // The phone and code travel under the extra keys "phone" and "yzm"; the receiving activity
        // must read the same keys.
        Intent intent = new Intent(getActivity(), SetUpPrdActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("yzm",code);
        startActivity(intent);
    }

    @Override
    public void onCountdown(int secondsUntilFinished) {
        if (timeCXfsong == null) {
            return;
        }
        timeCXfsong.setVisibility(View.VISIBLE);
        timeCXfsong.setTextColor(getResources().getColor(R.color.gleus));
        timeCXfsong.setText(String.valueOf(secondsUntilFinished));
    }

    @Override
    public void onCountdownFinished() {
        if (timeCXfsong == null) {
            return;
        }
        // Turns the countdown label into a retry control; a tap runs lazyLoad again, which
        // re-validates the current field text before sending another code.
        presenter.cancelCountdown();
        timeCXfsong.setVisibility(View.VISIBLE);
        timeCXfsong.setTextColor(getResources().getColor(R.color.colorPrimaryDarkllll));
        timeCXfsong.setText("重新获取");
        timeCXfsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lazyLoad();
            }
        });
    }

    private void lazyLoad(){
        // The text is trimmed before checking, so an entry of only spaces counts as empty and
        // shows the enter-number prompt.
        String phone = regtextPhone.getText().toString().trim();
        if(StringUtil.isEmpty(phone)) {
            textJgao.setVisibility(View.VISIBLE);
            textJgao.setText("请输入手机号");
        } else {
            if (phoneValidator.isPhoneNumber(phone)) {
                textJgao.setVisibility(View.INVISIBLE);
                // Type 1 is passed to the manager along with the phone; the listener is attached
                // right after the request is issued.
                presenter.sendCode(getBaseActivity(), phone, 1);
                presenter.setListener(this);
            }else{
                textJgao.setVisibility(View.VISIBLE);
                textJgao.setText("手机号错误");
            }
        }
    }
}
