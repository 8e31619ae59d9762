/*
 * Binds a SignTaskAdapter row holder's day label, gold label, selection image and frame by
 * resource id, and nulls them on unbind. The holder reference is cleared before its fields, so a
 * second unbind throws at the null check.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class SignTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignTaskAdapter.ViewHolder target;

  @UiThread
  public SignTaskAdapter$ViewHolder_ViewBinding(SignTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.goldTv, "field 'goldTv'", TextView.class);
    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.selectedImg, "field 'selectedImg'", ImageView.class);
    target.viewFrameFL = Utils.findRequiredViewAsType(source, R.id.viewFrameFL, "field 'viewFrameFL'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignTaskAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind: the first call leaves the stored holder null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTv = null;
    target.goldTv = null;
    target.selectedImg = null;
    target.viewFrameFL = null;
  }
}
