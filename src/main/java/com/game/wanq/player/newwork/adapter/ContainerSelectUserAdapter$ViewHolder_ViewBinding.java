/*
 * Binds the single avatar view of a ContainerSelectUserAdapter.ViewHolder and clears it on unbind,
 * which can run only once.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContainerSelectUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContainerSelectUserAdapter.ViewHolder target;

  @UiThread
  public ContainerSelectUserAdapter$ViewHolder_ViewBinding(
      ContainerSelectUserAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws if the row has no userImg id, naming the field in the message.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainerSelectUserAdapter.ViewHolder target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
  }
}
