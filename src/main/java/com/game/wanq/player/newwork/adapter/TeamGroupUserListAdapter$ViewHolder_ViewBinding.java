/*
 * Binds a TeamGroupUserListAdapter row holder's group label and its two inner LinearLayouts by
 * resource id, and nulls them on unbind. Every lookup is required, so a missing id or wrong widget
 * type fails when the binding is built.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class TeamGroupUserListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamGroupUserListAdapter.ViewHolder target;

  @UiThread
  public TeamGroupUserListAdapter$ViewHolder_ViewBinding(TeamGroupUserListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.groupTv = Utils.findRequiredViewAsType(source, R.id.groupTv, "field 'groupTv'", TextView.class);
    target.userImgLL = Utils.findRequiredViewAsType(source, R.id.userImgLL, "field 'userImgLL'", LinearLayout.class);
    target.userTextLL = Utils.findRequiredViewAsType(source, R.id.userTextLL, "field 'userTextLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamGroupUserListAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because the first one already set the stored holder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTv = null;
    target.userImgLL = null;
    target.userTextLL = null;
  }
}
