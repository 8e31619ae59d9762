/*
 * Binds the statusBarV field of a HdongZxActivity to the required view with that id inside source,
 * and unbind clears it again. Because the target reference is dropped on the first unbind, a
 * second call throws IllegalStateException.
 */
package com.game.wanq.player.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class HdongZxActivity_ViewBinding implements Unbinder {
  private HdongZxActivity target;

  @UiThread
  public HdongZxActivity_ViewBinding(HdongZxActivity target, View source) {
    this.target = target;

    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HdongZxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
  }
}
