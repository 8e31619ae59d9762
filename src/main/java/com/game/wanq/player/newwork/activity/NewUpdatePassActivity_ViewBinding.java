/*
 * Binds NewUpdatePassActivity's views in the ButterKnife style. The phone-login link and the login
 * button are stored in the activity's fields and get debouncing listeners that call onViewClicked.
 * The two password fields are bound without listeners. unbind clears the fields and detaches both
 * listeners, and it throws IllegalStateException if called a second time.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

/**
 * 用户登录-修改密码
 */
public class NewUpdatePassActivity_ViewBinding implements Unbinder {

    private NewUpdatePassActivity target;
    private View phoneLoginView;
    private View loginBtnView;

    @UiThread
    public NewUpdatePassActivity_ViewBinding(final NewUpdatePassActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view, and its value is copied into phoneLoginView
        // or loginBtnView so unbind can reach it later.
        View view;
        // A missing id fails here, with the description string in the error message.
        view = Utils.findRequiredView(source, R.id.phoneLoginTv, "field 'phoneLoginTv' and method 'onViewClicked'");
        target.phoneLoginTv = Utils.castView(view, R.id.phoneLoginTv, "field 'phoneLoginTv'", TextView.class);
        phoneLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userAccountEt = Utils.findRequiredViewAsType(source, R.id.userAccountEt, "field 'userAccountEt'", EditText.class);
        target.userPassEt = Utils.findRequiredViewAsType(source, R.id.userPassEt, "field 'userPassEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewUpdatePassActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared so any further call fails at the check above.
        target = null;

        t.phoneLoginTv = null;
        t.userAccountEt = null;
        t.userPassEt = null;
        t.loginBtn = null;

        phoneLoginView.setOnClickListener(null);
        phoneLoginView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
