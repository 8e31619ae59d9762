/*
 * Connects a contact row holder to its views. The constructor finds each required child of the row
 * view by id and stores it, cast to the widget type, in the holder's fields. unbind later drops
 * those references. ButterKnife.bind in the holder's constructor reaches this class by its name,
 * so the lookups run once per created holder.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private ContactsListAdapter.ViewHolder target;

  @UiThread
  public ContactsListAdapter$ViewHolder_ViewBinding(ContactsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the row layout or the
    // view there has another type.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.cameraImg = Utils.findRequiredViewAsType(source, R.id.cameraImg, "field 'cameraImg'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListAdapter.ViewHolder target = this.target;
    // Checking and clearing the stored holder before nulling its fields makes a repeated unbind
    // fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userNameTv = null;
    target.messageTv = null;
    target.timeTv = null;
    target.cameraImg = null;
  }
}
