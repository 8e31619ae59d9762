/*
 * Binds LoginActivity's view fields to its layout and connects six clickable views to its single
 * onViewClicked(View) handler, passing the clicked view so the handler can switch on its id. The
 * constructor fills each field from source by id, checking type, and keeps each clickable view in
 * its own field. unbind later nulls the activity's fields, removes each listener and forgets the
 * activity; it must follow the constructor and works only once.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which makes a repeated unbind throw.
   */
  private LoginActivity target;

  /**
   * These six fields exist only so unbind can detach the listeners the constructor set; each holds
   * the same view that was cast into the matching activity field.
   */
  private View viewTitleLLayout;

  private View viewTitleRLayout;

  private View viewPhoneLogin;

  private View viewUserLogin;

  private View viewTimeCXfsong;

  private View viewLoginBtn;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.titleLimage = Utils.findRequiredViewAsType(source, R.id.titleLimage, "field 'titleLimage'", ImageView.class);
    // A clickable view is looked up untyped, then cast into the field, remembered and given a
    // listener; the description names both field and method, so a missing view reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.titleLLayout, "field 'titleLLayout' and method 'onViewClicked'");
    target.titleLLayout = Utils.castView(view, R.id.titleLLayout, "field 'titleLLayout'", LinearLayout.class);
    viewTitleLLayout = view;
    // Every listener forwards the clicked view, so onViewClicked tells the six sources apart by
    // getId; the debouncing base ignores a repeat click until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleContText = Utils.findRequiredViewAsType(source, R.id.titleContText, "field 'titleContText'", TextView.class);
    target.titleRgeisicon = Utils.findRequiredViewAsType(source, R.id.titleRgeisicon, "field 'titleRgeisicon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.titleRLayout, "field 'titleRLayout' and method 'onViewClicked'");
    target.titleRLayout = Utils.castView(view, R.id.titleRLayout, "field 'titleRLayout'", LinearLayout.class);
    viewTitleRLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    // phoneView, userLoginView, userZhao and userPrdView are plain View fields, so they are
    // fetched with no cast or type check.
    target.phoneView = Utils.findRequiredView(source, R.id.phoneView, "field 'phoneView'");
    view = Utils.findRequiredView(source, R.id.phoneLogin, "field 'phoneLogin' and method 'onViewClicked'");
    target.phoneLogin = Utils.castView(view, R.id.phoneLogin, "field 'phoneLogin'", LinearLayout.class);
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userLoginText = Utils.findRequiredViewAsType(source, R.id.userLoginText, "field 'userLoginText'", TextView.class);
    target.userLoginView = Utils.findRequiredView(source, R.id.userLoginView, "field 'userLoginView'");
    view = Utils.findRequiredView(source, R.id.userLogin, "field 'userLogin' and method 'onViewClicked'");
    target.userLogin = Utils.castView(view, R.id.userLogin, "field 'userLogin'", LinearLayout.class);
    viewUserLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.userBZ = Utils.findRequiredViewAsType(source, R.id.userBZ, "field 'userBZ'", TextView.class);
    target.LoginPhone = Utils.findRequiredViewAsType(source, R.id.LoginPhone, "field 'LoginPhone'", EditText.class);
    // timeCXfsong is bound here, but LoginActivity.onCountdownFinished later sets its own listener
    // on the same view, replacing this one; unbind still clears whatever listener is there by
    // then.
    view = Utils.findRequiredView(source, R.id.timeCXfsong, "field 'timeCXfsong' and method 'onViewClicked'");
    target.timeCXfsong = Utils.castView(view, R.id.timeCXfsong, "field 'timeCXfsong'", TextView.class);
    viewTimeCXfsong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userZhao = Utils.findRequiredView(source, R.id.userZhao, "field 'userZhao'");
    target.logintextJgao = Utils.findRequiredViewAsType(source, R.id.logintextJgao, "field 'logintextJgao'", TextView.class);
    target.Loginprd = Utils.findRequiredViewAsType(source, R.id.Loginprd, "field 'Loginprd'", EditText.class);
    target.userPrdLayout = Utils.findRequiredViewAsType(source, R.id.userPrdLayout, "field 'userPrdLayout'", LinearLayout.class);
    target.userPrdView = Utils.findRequiredView(source, R.id.userPrdView, "field 'userPrdView'");
    view = Utils.findRequiredView(source, R.id.LoginBtn, "field 'LoginBtn' and method 'onViewClicked'");
    target.LoginBtn = Utils.castView(view, R.id.LoginBtn, "field 'LoginBtn'", TextView.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginLlyout = Utils.findRequiredViewAsType(source, R.id.loginLlyout, "field 'loginLlyout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so a later call hits the
    // IllegalStateException while this call can still clear everything.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references into the view tree; code that touches
    // them after unbind gets null.
    target.titleLimage = null;
    target.titleLLayout = null;
    target.titleContText = null;
    target.titleRgeisicon = null;
    target.titleRLayout = null;
    target.phoneText = null;
    target.phoneView = null;
    target.phoneLogin = null;
    target.userLoginText = null;
    target.userLoginView = null;
    target.userLogin = null;
    target.userIcon = null;
    target.userBZ = null;
    target.LoginPhone = null;
    target.timeCXfsong = null;
    target.userZhao = null;
    target.logintextJgao = null;
    target.Loginprd = null;
    target.userPrdLayout = null;
    target.userPrdView = null;
    target.LoginBtn = null;
    target.loginLlyout = null;

    // Each listener captured target, so removing them stops the views from keeping the activity
    // reachable.
    viewTitleLLayout.setOnClickListener(null);
    viewTitleLLayout = null;
    viewTitleRLayout.setOnClickListener(null);
    viewTitleRLayout = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
    viewUserLogin.setOnClickListener(null);
    viewUserLogin = null;
    viewTimeCXfsong.setOnClickListener(null);
    viewTimeCXfsong = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
