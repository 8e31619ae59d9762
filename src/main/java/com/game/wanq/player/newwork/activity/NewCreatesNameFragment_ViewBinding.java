/*
 * Binds NewCreatesNameFragment to its layout. It finds the five views the fragment uses, stores
 * them in its package-private fields, and routes clicks on the next button and the avatar frame to
 * onClicked through debouncing listeners. unbind reverses all of this, clearing the fields and
 * detaching both listeners.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewCreatesNameFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to record that the bindings were cleared.
   */
  private NewCreatesNameFragment target;

  /**
   * Clickable views are kept here so unbind() can remove their listeners later.
   */
  private View newNextBtnView;

  private View userImageFlView;

  @UiThread
  public NewCreatesNameFragment_ViewBinding(final NewCreatesNameFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so a layout change that drops one of these views fails at bind time.
    target.newElectricTopTv = Utils.findRequiredViewAsType(source, R.id.newElectricTopTv, "field 'newElectricTopTv'", TextView.class);
    target.imageCameraIv = Utils.findRequiredViewAsType(source, R.id.imageCameraIv, "field 'imageCameraIv'", ImageView.class);
    target.userHeaderIv = Utils.findRequiredViewAsType(source, R.id.userHeaderIv, "field 'userHeaderIv'", CircleImageView.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.userNameEt, "field 'userNameEt'", EditText.class);
    // newNextBtn is both a field and a click source, so it is looked up once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.newNextBtn, "field 'newNextBtn' and method 'onClicked'");
    target.newNextBtn = Utils.castView(view, R.id.newNextBtn, "field 'newNextBtn'", Button.class);
    newNextBtnView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // forwards the click to onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // userImageFl has a click binding but no field in the fragment; the view is kept only so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.userImageFl, "method 'onClicked'");
    userImageFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCreatesNameFragment target = this.target;
    // A second unbind() call throws; target is nulled first, so cleanup runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding on to views after its layout is gone.
    target.newElectricTopTv = null;
    target.imageCameraIv = null;
    target.userHeaderIv = null;
    target.userNameEt = null;
    target.newNextBtn = null;

    // Removing the listeners drops the views' references back to the fragment through the
    // anonymous listener classes.
    newNextBtnView.setOnClickListener(null);
    newNextBtnView = null;
    userImageFlView.setOnClickListener(null);
    userImageFlView = null;
  }
}
