/*
 * Connects a SelectPicPopupWindow to its inflated view by finding the list by id and storing it in
 * the window's field. unbind clears that field and throws if called again after the bindings are
 * cleared.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class SelectPicPopupWindow_ViewBinding implements Unbinder {
  private SelectPicPopupWindow target;

  @UiThread
  public SelectPicPopupWindow_ViewBinding(SelectPicPopupWindow target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPicPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
