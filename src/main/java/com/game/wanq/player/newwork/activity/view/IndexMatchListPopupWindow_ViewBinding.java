/*
 * Assigns the single recyclerView field of an IndexMatchListPopupWindow from its content view and
 * clears it on unbind. The lookup fails if the id is missing or the view is not a RecyclerView. A
 * second unbind call throws because the first call sets target to null.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchListPopupWindow_ViewBinding implements Unbinder {
  private IndexMatchListPopupWindow target;

  @UiThread
  public IndexMatchListPopupWindow_ViewBinding(IndexMatchListPopupWindow target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchListPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
