/*
 * Connects NewValidateActivity to its layout. The constructor finds the code input, resend label,
 * phone label and confirm button by id, assigns them to the activity's fields, and routes clicks
 * on the resend label, confirm button and back image to onClicked through debouncing listeners.
 * unbind clears those fields and listeners and can run only once; a second call throws
 * IllegalStateException.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuo.customview.VerificationCodeView;
import com.wanq.create.player.R;

public class NewValidateActivity_ViewBinding implements Unbinder {
  private NewValidateActivity target;

  /**
   * Views that carry a click listener are kept so unbind can remove the listener.
   */
  private View confirmBtnView;

  private View timeTvView;

  private View backImgView;

  @UiThread
  public NewValidateActivity_ViewBinding(final NewValidateActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from source or of the wrong type makes the lookup throw, and the quoted field
    // name appears in the error message.
    target.vCodeView = Utils.findRequiredViewAsType(source, R.id.vCodeView, "field 'vCodeView'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.timeTv, "field 'timeTv' and method 'onClicked'");
    target.timeTv = Utils.castView(view, R.id.timeTv, "field 'timeTv'", TextView.class);
    timeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phoneNumberTv, "field 'phoneNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // backImg gets a click route but no field, because the activity declares none for it.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onClicked'");
    backImgView = view;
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
    NewValidateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCodeView = null;
    target.timeTv = null;
    target.phoneNumberTv = null;
    target.confirmBtn = null;

    timeTvView.setOnClickListener(null);
    timeTvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
