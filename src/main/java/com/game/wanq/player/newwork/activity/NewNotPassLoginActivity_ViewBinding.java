/*
 * Connects NewNotPassLoginActivity to its layout. It assigns the title label, button and phone
 * input to the activity's fields, and it sends clicks on the button and the password-login link to
 * onClicked. unbind clears the fields and removes both listeners.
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

public class NewNotPassLoginActivity_ViewBinding implements Unbinder {
  private NewNotPassLoginActivity target;

  private View loginBtnView;

  /**
   * Kept only for unbind, because the password-login link has no field in the activity.
   */
  private View passLoginTvView;

  @UiThread
  public NewNotPassLoginActivity_ViewBinding(final NewNotPassLoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginTipsTv = Utils.findRequiredViewAsType(source, R.id.loginTipsTv, "field 'loginTipsTv'", TextView.class);
    // Throws if the layout has no loginBtn. The description string appears in that error message.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.passLoginTv, "method 'onClicked'");
    passLoginTvView = view;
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
    NewNotPassLoginActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTipsTv = null;
    target.loginBtn = null;
    target.editText = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    passLoginTvView.setOnClickListener(null);
    passLoginTvView = null;
  }
}
