/*
 * Points IndexMatchCommonPopupWindow's recyclerView field at the R.id.recyclerView view in the
 * inflated popup layout, and clears that field again on unbind.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchCommonPopupWindow_ViewBinding implements Unbinder {
  private IndexMatchCommonPopupWindow target;

  @UiThread
  public IndexMatchCommonPopupWindow_ViewBinding(IndexMatchCommonPopupWindow target,
                                                 View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView, so the
    // layout and the field must stay in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchCommonPopupWindow target = this.target;
    // A second unbind throws rather than passing silently, because target is set to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
