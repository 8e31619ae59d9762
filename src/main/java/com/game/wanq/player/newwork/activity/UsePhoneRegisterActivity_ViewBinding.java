/*
 * Connects UsePhoneRegisterActivity to its layout by assigning the tips text, the login button and
 * the phone field. Clicks on the login button and the password-login text go to onClicked.
 * loginBtn is both a field and a click target, so one lookup feeds castView and the listener.
 * passLoginTv is only a click target and gets no field.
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

public class UsePhoneRegisterActivity_ViewBinding implements Unbinder {
    private UsePhoneRegisterActivity target;
    private View loginView;
    /**
     * Kept only so unbind can remove this view's listener.
     */
    private View passLoginView;

    @UiThread
    public UsePhoneRegisterActivity_ViewBinding(UsePhoneRegisterActivity target, View source) {
        this.target = target;

        target.loginTipsTv = Utils.findRequiredViewAsType(source, R.id.loginTipsTv, "field 'loginTipsTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClicked'");
        target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
        loginView = view;
        // Debouncing ignores a repeat click that arrives before the first has been handled, so one
        // quick double tap sends a single code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.passLoginTv, "method 'onClicked'");
        passLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UsePhoneRegisterActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginTipsTv = null;
        target.loginBtn = null;
        target.editText = null;

        loginView.setOnClickListener(null);
        loginView = null;
        passLoginView.setOnClickListener(null);
        passLoginView = null;
    }
}
