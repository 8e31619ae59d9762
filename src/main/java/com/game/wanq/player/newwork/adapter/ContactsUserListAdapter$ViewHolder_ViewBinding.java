/*
 * Wires a ContactsUserListAdapter.ViewHolder's nine view fields to the views of one contacts row,
 * and releases them again. The constructor looks up each id under source, and unbind nulls the
 * same fields. A binding can be unbound only once.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactsUserListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsUserListAdapter.ViewHolder target;

  @UiThread
  public ContactsUserListAdapter$ViewHolder_ViewBinding(ContactsUserListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts the found view to the listed type. If an id is absent, ButterKnife throws
    // and names the field in its message, so the row layout must contain all nine ids.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    // The field name differs from its id, unread_msg_number. The layout must match the id, not the
    // field name.
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", ImageView.class);
    target.userImageFl = Utils.findRequiredViewAsType(source, R.id.userImageFl, "field 'userImageFl'", FrameLayout.class);
    target.cameraImg = Utils.findRequiredViewAsType(source, R.id.cameraImg, "field 'cameraImg'", ImageButton.class);
    target.tipLL = Utils.findRequiredViewAsType(source, R.id.tipLL, "field 'tipLL'", LinearLayout.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.iconAddTeam = Utils.findRequiredViewAsType(source, R.id.icon_add_team, "field 'iconAddTeam'", ImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsUserListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran. The field is cleared before the views are nulled, so
    // a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.unreadMsgNumber = null;
    target.userImageFl = null;
    target.cameraImg = null;
    target.tipLL = null;
    target.userNameTv = null;
    target.iconAddTeam = null;
    target.messageTv = null;
    target.timeTv = null;
  }
}
