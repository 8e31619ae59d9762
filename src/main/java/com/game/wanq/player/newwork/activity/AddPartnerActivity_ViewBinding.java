/*
 * Connects the views of the inflated layout to AddPartnerActivity's fields, and undoes that when
 * unbind() is called. The constructor looks up each id in source with the Required lookups, which
 * fail rather than return null, and casts each view to its field's type. For the four clickable
 * fields and the back image it keeps the view and installs a listener that passes the clicked view
 * to onViewClicked. The activity's fields are only usable after the constructor has run and until
 * unbind().
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

/**
 * Binds the add_partner_activity views to the activity fields and routes five clicks to
 * onViewClicked. unbind() undoes both.
 */
public class AddPartnerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() clears it, and that is also how a repeated unbind() is
   * detected.
   */
  private AddPartnerActivity target;

  private View viewStartPlayTimeTv;

  private View viewUserBirthDayTv;

  private View viewUserSexTv;

  private View viewSaveFF;

  private View viewBackImg;

  @UiThread
  public AddPartnerActivity_ViewBinding(final AddPartnerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the view can be both cast into its field and stored for
    // unbind().
    View view;
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.userNameEt, "field 'userNameEt'", EditText.class);
    // The description strings only appear in the error thrown when an id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.userSexTv, "field 'userSexTv' and method 'onViewClicked'");
    target.userSexTv = Utils.castView(view, R.id.userSexTv, "field 'userSexTv'", TextView.class);
    // The clickable views are kept in fields so unbind() can remove their listeners.
    viewUserSexTv = view;
    // The listener captures target. Until unbind() clears it, the view keeps the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, which it
      // does through a posted message after each handled click.
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the switch on its id in onViewClicked picks the
        // branch.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userBirthDayTv, "field 'userBirthDayTv' and method 'onViewClicked'");
    target.userBirthDayTv = Utils.castView(view, R.id.userBirthDayTv, "field 'userBirthDayTv'", TextView.class);
    viewUserBirthDayTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userPlatformEt = Utils.findRequiredViewAsType(source, R.id.userPlatformEt, "field 'userPlatformEt'", EditText.class);
    target.userFansEt = Utils.findRequiredViewAsType(source, R.id.userFansEt, "field 'userFansEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.startPlayTimeTv, "field 'startPlayTimeTv' and method 'onViewClicked'");
    target.startPlayTimeTv = Utils.castView(view, R.id.startPlayTimeTv, "field 'startPlayTimeTv'", TextView.class);
    viewStartPlayTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userIdCardEt = Utils.findRequiredViewAsType(source, R.id.userIdCardEt, "field 'userIdCardEt'", EditText.class);
    target.nativePlaceEt = Utils.findRequiredViewAsType(source, R.id.nativePlaceEt, "field 'nativePlaceEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phoneNumberEt, "field 'phoneNumberEt'", EditText.class);
    target.emergencyContactsEt = Utils.findRequiredViewAsType(source, R.id.emergencyContactsEt, "field 'emergencyContactsEt'", EditText.class);
    target.emergencyContactsPhoneEt = Utils.findRequiredViewAsType(source, R.id.emergencyContactsPhoneEt, "field 'emergencyContactsPhoneEt'", EditText.class);
    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.applyTimeTv, "field 'applyTimeTv'", TextView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveFF, "field 'saveFF' and method 'onViewClicked'");
    target.saveFF = Utils.castView(view, R.id.saveFF, "field 'saveFF'", FrameLayout.class);
    viewSaveFF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back is bound only as a click source; the activity has no field for it, so it exists here
    // just in viewBackImg.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    viewBackImg = view;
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
    // A local copy is taken because this.target is cleared before the fields are nulled.
    AddPartnerActivity target = this.target;
    // unbind() may run once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds no views after this
    // call.
    target.userNameEt = null;
    target.userSexTv = null;
    target.userBirthDayTv = null;
    target.userPlatformEt = null;
    target.userFansEt = null;
    target.startPlayTimeTv = null;
    target.userIdCardEt = null;
    target.nativePlaceEt = null;
    target.addressEt = null;
    target.phoneNumberEt = null;
    target.emergencyContactsEt = null;
    target.emergencyContactsPhoneEt = null;
    target.applyTimeTv = null;
    target.rootLl = null;
    target.stateTv = null;
    target.saveFF = null;

    // Removing each listener drops its captured reference to the activity, and the view fields are
    // then cleared too.
    viewUserSexTv.setOnClickListener(null);
    viewUserSexTv = null;
    viewUserBirthDayTv.setOnClickListener(null);
    viewUserBirthDayTv = null;
    viewStartPlayTimeTv.setOnClickListener(null);
    viewStartPlayTimeTv = null;
    viewSaveFF.setOnClickListener(null);
    viewSaveFF = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
