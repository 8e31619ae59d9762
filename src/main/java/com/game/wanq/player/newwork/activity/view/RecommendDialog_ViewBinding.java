/*
 * Connects a RecommendDialog to its inflated view by looking up the list and the show-all text by
 * id and storing them in the dialog's fields. No click listeners are set here. So unbind only
 * clears the two fields, and it throws if run a second time.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class RecommendDialog_ViewBinding implements Unbinder {
  private RecommendDialog target;

  @UiThread
  public RecommendDialog_ViewBinding(RecommendDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.showAllTv = Utils.findRequiredViewAsType(source, R.id.showAllTv, "field 'showAllTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.showAllTv = null;
  }
}
