/*
 * Binds NewVideoDetailActivity's mViewPager field to the view with id mViewPager, throwing if it
 * is absent or not a ViewPager. unbind nulls the field and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NewVideoDetailActivity_ViewBinding implements Unbinder {
  private NewVideoDetailActivity target;

  @UiThread
  public NewVideoDetailActivity_ViewBinding(NewVideoDetailActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
