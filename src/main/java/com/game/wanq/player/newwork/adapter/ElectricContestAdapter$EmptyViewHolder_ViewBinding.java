/*
 * Binds the single text view of ElectricContestAdapter's fallback row to the holder's emptyTv
 * field. unbind releases it again. A second unbind throws, because the first clears the stored
 * holder.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class ElectricContestAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private ElectricContestAdapter.EmptyViewHolder target;

  @UiThread
  public ElectricContestAdapter$EmptyViewHolder_ViewBinding(ElectricContestAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming field emptyTv, if the inflated row lacks a TextView with this id.
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricContestAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTv = null;
  }
}
