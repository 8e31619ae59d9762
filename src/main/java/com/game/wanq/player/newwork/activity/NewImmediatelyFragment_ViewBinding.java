/*
 * Connects NewImmediatelyFragment's newNextBtn both as its Button field and as a click source for
 * onClicked. unbind clears the field and removes the listener, and it throws if called a second
 * time.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NewImmediatelyFragment_ViewBinding implements Unbinder {
  private NewImmediatelyFragment target;

  /**
   * The button is kept separately so unbind can still detach its listener after the fragment's
   * field is nulled.
   */
  private View newNextBtnView;

  @UiThread
  public NewImmediatelyFragment_ViewBinding(final NewImmediatelyFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a Button throws an IllegalStateException that names
    // newNextBtn.
    view = Utils.findRequiredView(source, R.id.newNextBtn, "field 'newNextBtn' and method 'onClicked'");
    target.newNextBtn = Utils.castView(view, R.id.newNextBtn, "field 'newNextBtn'", Button.class);
    newNextBtnView = view;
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
    NewImmediatelyFragment target = this.target;
    // Nulling target before the fields makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newNextBtn = null;

    newNextBtnView.setOnClickListener(null);
    newNextBtnView = null;
  }
}
