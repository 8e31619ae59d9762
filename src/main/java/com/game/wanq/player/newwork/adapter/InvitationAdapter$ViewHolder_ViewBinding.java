/*
 * Fills the three view fields of an InvitationAdapter row holder from the inflated row, looking
 * each up by id and class, and sets them back to null on unbind.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InvitationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationAdapter.ViewHolder target;

  @UiThread
  public InvitationAdapter$ViewHolder_ViewBinding(InvitationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class, and the
    // quoted field name is put into that error.
    target.userImageIv = Utils.findRequiredViewAsType(source, R.id.userImageIv, "field 'userImageIv'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.invitationBtn = Utils.findRequiredViewAsType(source, R.id.invitationBtn, "field 'invitationBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.userImageIv = null;
    target.userNameTv = null;
    target.invitationBtn = null;
  }
}
