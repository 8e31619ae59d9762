/*
 * Points IndexMatchListCCPopupWindow's recyclerView field at the R.id.recyclerView view in the
 * popup layout, and sets it back to null when unbound.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchListCCPopupWindow_ViewBinding implements Unbinder {
  private IndexMatchListCCPopupWindow target;

  @UiThread
  public IndexMatchListCCPopupWindow_ViewBinding(IndexMatchListCCPopupWindow target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a RecyclerView, so the popup cannot start
    // with a null list.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchListCCPopupWindow target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
