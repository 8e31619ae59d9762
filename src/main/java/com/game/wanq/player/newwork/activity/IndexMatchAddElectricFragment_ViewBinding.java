/*
 * Binds the list fragment's RecyclerView field to its layout view and clears that field again on
 * unbind.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchAddElectricFragment_ViewBinding implements Unbinder {
  private IndexMatchAddElectricFragment target;

  @UiThread
  public IndexMatchAddElectricFragment_ViewBinding(IndexMatchAddElectricFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchAddElectricFragment target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
