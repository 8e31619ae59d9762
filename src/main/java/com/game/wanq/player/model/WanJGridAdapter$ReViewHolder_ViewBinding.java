/*
 * Connects a WanJGridAdapter.ReViewHolder to its layout: the constructor finds the show-all text,
 * the top layout and the nested RecyclerView by id and stores them in the holder's fields, and
 * unbind nulls them again.
 */
package com.game.wanq.player.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class WanJGridAdapter$ReViewHolder_ViewBinding implements Unbinder {
  private WanJGridAdapter.ReViewHolder target;

  @UiThread
  public WanJGridAdapter$ReViewHolder_ViewBinding(WanJGridAdapter.ReViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or names a view of another class.
    target.showAllTv = Utils.findRequiredViewAsType(source, R.id.showAllTv, "field 'showAllTv'", TextView.class);
    target.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WanJGridAdapter.ReViewHolder target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showAllTv = null;
    target.topLL = null;
    target.recyclerView = null;
  }
}
