/*
 * Connects the host activity's continueBtn to its onClicked through a debouncing listener. A
 * missing continueBtn throws when binding, and unbind detaches the listener and throws if it runs
 * twice.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NewElectricTargetActivity_ViewBinding implements Unbinder {
  private NewElectricTargetActivity target;

  /**
   * The button is kept here only so unbind can remove its listener.
   */
  private View continueBtnView;

  @UiThread
  public NewElectricTargetActivity_ViewBinding(final NewElectricTargetActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.continueBtn, "method 'onClicked'");
    continueBtnView = view;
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
    NewElectricTargetActivity target = this.target;
    // target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
  }
}
