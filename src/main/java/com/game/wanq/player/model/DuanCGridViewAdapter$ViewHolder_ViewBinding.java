/*
 * Binds the three child views of a grid item to the holder's fields by id, ButterKnife style, and
 * clears them again on unbind. The holder's constructor creates this binding, and unbind may run
 * only once.
 */
package com.game.wanq.player.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class DuanCGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DuanCGridViewAdapter.ViewHolder target;

  @UiThread
  public DuanCGridViewAdapter$ViewHolder_ViewBinding(DuanCGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.frameLL = Utils.findRequiredViewAsType(source, R.id.frameLL, "field 'frameLL'", FrameLayout.class);
    target.dcImage = Utils.findRequiredViewAsType(source, R.id.dcImage, "field 'dcImage'", ImageView.class);
    target.permisstionSelected = Utils.findRequiredViewAsType(source, R.id.permisstionSelected, "field 'permisstionSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuanCGridViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind reaches the check
    // above.
    this.target = null;

    target.frameLL = null;
    target.dcImage = null;
    target.permisstionSelected = null;
  }
}
