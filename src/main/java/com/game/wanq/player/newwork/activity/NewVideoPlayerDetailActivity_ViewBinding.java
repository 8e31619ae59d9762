/*
 * Wires the vertical pager of NewVideoPlayerDetailActivity from the layout when constructed and
 * nulls it on unbind, so the activity keeps no view after teardown.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.wanq.player.view.whget.VerticalViewPager;
import com.wanq.create.player.R;

public class NewVideoPlayerDetailActivity_ViewBinding implements Unbinder {
  private NewVideoPlayerDetailActivity target;

  @UiThread
  public NewVideoPlayerDetailActivity_ViewBinding(NewVideoPlayerDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a VerticalViewPager, so a layout
    // change fails at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoPlayerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
