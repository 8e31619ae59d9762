/*
 * Binds the activity's statusBarV to the view with that id under source and clears it on unbind.
 * Because target is nulled first, a second unbind throws IllegalStateException.
 */
package com.game.wanq.player.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class TwoXxiZXActivity_ViewBinding implements Unbinder {
  private TwoXxiZXActivity target;

  @UiThread
  public TwoXxiZXActivity_ViewBinding(TwoXxiZXActivity target, View source) {
    this.target = target;

    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoXxiZXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
  }
}
