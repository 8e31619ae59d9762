/*
 * Fills the avatar and picture fields of ChatAdapter's image-row holder from the row view, and
 * clears them on unbind; the holder's constructor reaches this class through ButterKnife.bind.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatAdapter$ImgViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ImgViewHolder target;

  @UiThread
  public ChatAdapter$ImgViewHolder_ViewBinding(ChatAdapter.ImgViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.messageImg = Utils.findRequiredViewAsType(source, R.id.messageImg, "field 'messageImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind throw at the check instead of silently repeating.
    this.target = null;

    target.userImg = null;
    target.messageImg = null;
  }
}
