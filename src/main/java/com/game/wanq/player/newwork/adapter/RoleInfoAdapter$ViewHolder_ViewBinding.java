/*
 * Binds a RoleInfoAdapter row holder's label and three edit fields by resource id, and nulls them
 * on unbind. Each lookup is required and typed, so a layout lacking one of these ids, or holding a
 * different widget type, fails at construction.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class RoleInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoleInfoAdapter.ViewHolder target;

  @UiThread
  public RoleInfoAdapter$ViewHolder_ViewBinding(RoleInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.playerTv1 = Utils.findRequiredViewAsType(source, R.id.playerTv1, "field 'playerTv1'", TextView.class);
    target.playerNameEt = Utils.findRequiredViewAsType(source, R.id.playerNameEt, "field 'playerNameEt'", EditText.class);
    target.sumPlayerNameEt = Utils.findRequiredViewAsType(source, R.id.sumPlayerNameEt, "field 'sumPlayerNameEt'", EditText.class);
    target.playerEmailEt = Utils.findRequiredViewAsType(source, R.id.playerEmailEt, "field 'playerEmailEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleInfoAdapter.ViewHolder target = this.target;
    // After the first unbind the stored holder is null, so any later call throws here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerTv1 = null;
    target.playerNameEt = null;
    target.sumPlayerNameEt = null;
    target.playerEmailEt = null;
  }
}
