/*
 * Binds the one list field of IndexMatchJoinElectricFragment and clears it again in unbind.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchJoinElectricFragment_ViewBinding implements Unbinder {
  private IndexMatchJoinElectricFragment target;

  @UiThread
  public IndexMatchJoinElectricFragment_ViewBinding(
      IndexMatchJoinElectricFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the layout lacks this id or holds another view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchJoinElectricFragment target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
