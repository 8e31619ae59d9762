/*
 * Binds LoginNewActivity's view fields to the inflated layout and wires its six clickable views to
 * onViewClicked through debouncing listeners. The constructor looks each id up in source and fails
 * with the quoted field description if a required view is missing or has the wrong type. It also
 * keeps the clickable views in its own fields. unbind reverses this by nulling every target field
 * and removing those listeners, and it may run only once per binding.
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

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone, and a second unbind throws.
   */
  private LoginNewActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View titleLeftClickView;
  private View titleRightClickView;
  private View phoneLoginClickView;
  private View userLoginClickView;
  private View timeCountClickView;
  private View loginBtnClickView;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with this description when the id is absent from source or the
    // view is not of the given class.
    target.titleLimage = Utils.findRequiredViewAsType(source,R.id.titleLimage,"field 'titleLimage'",ImageView.class);
    View view;
    // Views that are also click targets are fetched once, cast for the target field, stored here
    // for unbinding and given a listener.
    view = Utils.findRequiredView(source,R.id.titleLLayout,"field 'titleLLayout' and method 'onViewClicked'");
    target.titleLLayout = Utils.castView(view,R.id.titleLLayout,"field 'titleLLayout'",LinearLayout.class);
    titleLeftClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset, posted to the main
    // thread, has run, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View page0) {
        target.onViewClicked(page0);
      }
    });
    target.titleContText = Utils.findRequiredViewAsType(source,R.id.titleContText,"field 'titleContText'",TextView.class);
    target.titleRgeisicon = Utils.findRequiredViewAsType(source,R.id.titleRgeisicon,"field 'titleRgeisicon'",ImageView.class);
    view = Utils.findRequiredView(source,R.id.titleRLayout,"field 'titleRLayout' and method 'onViewClicked'");
    target.titleRLayout = Utils.castView(view,R.id.titleRLayout,"field 'titleRLayout'",LinearLayout.class);
    titleRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View page0) {
        target.onViewClicked(page0);
      }
    });
    target.phoneText = Utils.findRequiredViewAsType(source,R.id.phoneText,"field 'phoneText'",TextView.class);
    // Fields declared as plain View use findRequiredView with no cast.
    target.phoneView = Utils.findRequiredView(source,R.id.phoneView,"field 'phoneView'");
    view = Utils.findRequiredView(source,R.id.phoneLogin,"field 'phoneLogin' and method 'onViewClicked'");
    target.phoneLogin = Utils.castView(view,R.id.phoneLogin,"field 'phoneLogin'",LinearLayout.class);
    phoneLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View page0) {
        target.onViewClicked(page0);
      }
    });
    target.userLoginText = Utils.findRequiredViewAsType(source,R.id.userLoginText,"field 'userLoginText'",TextView.class);
    target.userLoginView = Utils.findRequiredView(source,R.id.userLoginView,"field 'userLoginView'");
    view = Utils.findRequiredView(source,R.id.userLogin,"field 'userLogin' and method 'onViewClicked'");
    target.userLogin = Utils.castView(view,R.id.userLogin,"field 'userLogin'",LinearLayout.class);
    userLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View page0) {
        target.onViewClicked(page0);
      }
    });
    target.userIcon = Utils.findRequiredViewAsType(source,R.id.userIcon,"field 'userIcon'",ImageView.class);
    target.userBZ = Utils.findRequiredViewAsType(source,R.id.userBZ,"field 'userBZ'",TextView.class);
    target.LoginPhone = Utils.findRequiredViewAsType(source,R.id.LoginPhone,"field 'LoginPhone'",EditText.class);
    view = Utils.findRequiredView(source,R.id.timeCXfsong,"field 'timeCXfsong' and method 'onViewClicked'");
    target.timeCXfsong = Utils.castView(view,R.id.timeCXfsong,"field 'timeCXfsong'",TextView.class);
    timeCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View page0) {
        target.onViewClicked(page0);
      }
    });
    target.userZhao = Utils.findRequiredView(source,R.id.userZhao,"field 'userZhao'");
    target.logintextJgao = Utils.findRequiredViewAsType(source,R.id.logintextJgao,"field 'logintextJgao'",TextView.class);
    target.Loginprd = Utils.findRequiredViewAsType(source,R.id.Loginprd,"field 'Loginprd'",EditText.class);
    target.userPrdLayout = Utils.findRequiredViewAsType(source,R.id.userPrdLayout,"field 'userPrdLayout'",LinearLayout.class);
    target.userPrdView = Utils.findRequiredView(source,R.id.userPrdView,"field 'userPrdView'");
    view = Utils.findRequiredView(source,R.id.LoginBtn,"field 'LoginBtn' and method 'onViewClicked'");
    target.LoginBtn = Utils.castView(view,R.id.LoginBtn,"field 'LoginBtn'",TextView.class);
    loginBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View page0) {
        target.onViewClicked(page0);
      }
    });
    target.loginLlyout = Utils.findRequiredViewAsType(source,R.id.loginLlyout,"field 'loginLlyout'",LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second call fails here instead of nulling fields on an already-cleared target.
    if (target==null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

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

    // Removing the listeners drops the references the anonymous listeners hold from each view back
    // to the activity.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    phoneLoginClickView.setOnClickListener(null);
    phoneLoginClickView = null;
    userLoginClickView.setOnClickListener(null);
    userLoginClickView = null;
    timeCountClickView.setOnClickListener(null);
    timeCountClickView = null;
    loginBtnClickView.setOnClickListener(null);
    loginBtnClickView = null;
  }
}
