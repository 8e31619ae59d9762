/*
 * Finds the six views of a FindUserOfPhoneIdAdapter row inside the row view, assigns them to the
 * ViewHolder's fields, and clears them again on unbind. It runs from the holder's ButterKnife.bind
 * call, so every listed id must exist in that row layout with a compatible type, or constructing
 * the holder fails.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FindUserOfPhoneIdAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the single allowed unbind; a second unbind finds it null and
   * throws.
   */
  private FindUserOfPhoneIdAdapter.ViewHolder target;

  @UiThread
  public FindUserOfPhoneIdAdapter$ViewHolder_ViewBinding(FindUserOfPhoneIdAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.cameraImg = Utils.findRequiredViewAsType(source, R.id.cameraImg, "field 'cameraImg'", ImageButton.class);
    target.tipLL = Utils.findRequiredViewAsType(source, R.id.tipLL, "field 'tipLL'", LinearLayout.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindUserOfPhoneIdAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row's views be released even while the holder object is still
    // referenced.
    target.userImg = null;
    target.timeTv = null;
    target.cameraImg = null;
    target.tipLL = null;
    target.userNameTv = null;
    target.messageTv = null;
  }
}
