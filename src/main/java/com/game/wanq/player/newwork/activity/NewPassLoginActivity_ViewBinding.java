/*
 * Wires NewPassLoginActivity to its layout in the ButterKnife style. The constructor looks up each
 * required view by id and stores the account, password and button views in the activity's fields.
 * It attaches debouncing click listeners to the login button and the two links, all forwarding to
 * onClicked. unbind reverses this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

/**
 * 用户登录-密码登录
 */
public class NewPassLoginActivity_ViewBinding implements Unbinder {

    private NewPassLoginActivity target;

    /**
     * Kept so unbind can detach the listeners after the activity's fields are cleared.
     */
    private View loginBtnView;
    private View phoneLoginView;
    private View forgetLoginView;

    @UiThread
    public NewPassLoginActivity_ViewBinding(final NewPassLoginActivity target, View source) {
        this.target = target;

        target.userAccountEt = Utils.findRequiredViewAsType(source, R.id.userAccountEt, "field 'userAccountEt'", EditText.class);
        target.userPassEt = Utils.findRequiredViewAsType(source, R.id.userPassEt, "field 'userPassEt'", EditText.class);
        // The description string goes into the error raised when the id is missing from the
        // layout. The login button is both a bound field and a click source.
        loginBtnView = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClicked'");
        target.loginBtn = Utils.castView(loginBtnView, R.id.loginBtn, "field 'loginBtn'", Button.class);
        // The debouncing listener drops a click that arrives in the same frame as an earlier
        // handled one.
        loginBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        phoneLoginView = Utils.findRequiredView(source, R.id.phoneLoginTv, "method 'onClicked'");
        phoneLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        forgetLoginView = Utils.findRequiredView(source, R.id.forgetLoginTv, "method 'onClicked'");
        forgetLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPassLoginActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest so a repeat call fails at the check above.
        target = null;

        t.userAccountEt = null;
        t.userPassEt = null;
        t.loginBtn = null;

        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        phoneLoginView.setOnClickListener(null);
        phoneLoginView = null;
        forgetLoginView.setOnClickListener(null);
        forgetLoginView = null;
    }
}
