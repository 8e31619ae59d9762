/*
 * Connects NewNewPassLoginActivity to its layout. It assigns the two input fields and the login
 * button to the activity's fields, and it sends clicks on the login button and on the phone-login
 * and forgot-password links to onClicked. unbind reverses this so the views no longer reference
 * the activity.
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

public class NewNewPassLoginActivity_ViewBinding implements Unbinder {
  private NewNewPassLoginActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners. The two links have no
   * field in the activity.
   */
  private View loginBtnView;

  private View phoneLoginTvView;

  private View forgetLoginTvView;

  @UiThread
  public NewNewPassLoginActivity_ViewBinding(final NewNewPassLoginActivity target, View source) {
    this.target = target;

    View view;
    target.userAccountEt = Utils.findRequiredViewAsType(source, R.id.userAccountEt, "field 'userAccountEt'", EditText.class);
    target.userPassEt = Utils.findRequiredViewAsType(source, R.id.userPassEt, "field 'userPassEt'", EditText.class);
    // findRequiredView throws if the id is missing from the layout. The description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so one tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneLoginTv, "method 'onClicked'");
    phoneLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetLoginTv, "method 'onClicked'");
    forgetLoginTvView = view;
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
    NewNewPassLoginActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAccountEt = null;
    target.userPassEt = null;
    target.loginBtn = null;

    // Removing the listeners stops views that outlive the binding from calling back into a
    // finished activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    phoneLoginTvView.setOnClickListener(null);
    phoneLoginTvView = null;
    forgetLoginTvView.setOnClickListener(null);
    forgetLoginTvView = null;
  }
}
