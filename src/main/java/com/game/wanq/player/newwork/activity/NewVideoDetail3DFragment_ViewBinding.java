/*
 * Binds NewVideoDetail3DFragment's viewPager field to the view with id viewPager in source,
 * throwing if it is missing or of another type. unbind clears that field once; a second call
 * throws IllegalStateException.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.game.wanq.player.view.whget.VerticalViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NewVideoDetail3DFragment_ViewBinding implements Unbinder {
  private NewVideoDetail3DFragment target;

  @UiThread
  public NewVideoDetail3DFragment_ViewBinding(NewVideoDetail3DFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoDetail3DFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
