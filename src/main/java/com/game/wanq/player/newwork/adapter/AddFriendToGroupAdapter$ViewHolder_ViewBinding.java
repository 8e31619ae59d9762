/*
 * Wires an AddFriendToGroupAdapter.ViewHolder's view fields to the views of one inflated item row,
 * and later releases them. The constructor fills the holder's fields and unbind clears them. Each
 * binding can be unbound only once.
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

public class AddFriendToGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddFriendToGroupAdapter.ViewHolder target;

  @UiThread
  public AddFriendToGroupAdapter$ViewHolder_ViewBinding(AddFriendToGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given type. If an id is
    // missing, ButterKnife throws and names the field in the message.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.cameraImg = Utils.findRequiredViewAsType(source, R.id.cameraImg, "field 'cameraImg'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendToGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above instead of nulling the
    // fields again.
    this.target = null;

    target.userImg = null;
    target.userNameTv = null;
    target.messageTv = null;
    target.timeTv = null;
    target.cameraImg = null;
  }
}
