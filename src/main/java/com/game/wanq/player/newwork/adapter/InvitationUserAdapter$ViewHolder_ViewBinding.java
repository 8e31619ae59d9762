/*
 * Connects a selectable user row holder to its round avatar, name text and check box, and releases
 * them on unbind. Each id must resolve to a view of the stated type in the row layout or
 * construction throws, and since unbind nulls the target before the fields, a repeat call throws.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InvitationUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationUserAdapter.ViewHolder target;

  @UiThread
  public InvitationUserAdapter$ViewHolder_ViewBinding(InvitationUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target marks this binding as spent.
    this.target = null;

    target.userImg = null;
    target.userNameTv = null;
    target.checkBox = null;
  }
}
