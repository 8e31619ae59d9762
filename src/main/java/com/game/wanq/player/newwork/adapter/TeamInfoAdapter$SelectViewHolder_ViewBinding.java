/*
 * Fills the dropdown-row holder's title and value text views from its row view, and unbind later
 * drops both references.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class TeamInfoAdapter$SelectViewHolder_ViewBinding implements Unbinder {
  private TeamInfoAdapter.SelectViewHolder target;

  @UiThread
  public TeamInfoAdapter$SelectViewHolder_ViewBinding(TeamInfoAdapter.SelectViewHolder target,
      View source) {
    this.target = target;

    // These are required lookups: a row layout without either id, or with a view of another type,
    // fails when the holder is created.
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.titleNameTv, "field 'titleNameTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.valueTv, "field 'valueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInfoAdapter.SelectViewHolder target = this.target;
    // Clearing this.target on the first call makes a repeated unbind throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleNameTv = null;
    target.valueTv = null;
  }
}
