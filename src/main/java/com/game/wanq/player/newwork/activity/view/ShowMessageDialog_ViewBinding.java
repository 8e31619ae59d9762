/*
 * Points ShowMessageDialog's two text fields at videoNumberTv and contentTv in its layout, and
 * sets both back to null on unbind.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class ShowMessageDialog_ViewBinding implements Unbinder {
  private ShowMessageDialog target;

  @UiThread
  public ShowMessageDialog_ViewBinding(ShowMessageDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or the view is not a TextView, so initContentView can write
    // to both fields without null checks.
    target.videoNumberTv = Utils.findRequiredViewAsType(source, R.id.videoNumberTv, "field 'videoNumberTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowMessageDialog target = this.target;
    // A second unbind throws instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoNumberTv = null;
    target.contentTv = null;
  }
}
