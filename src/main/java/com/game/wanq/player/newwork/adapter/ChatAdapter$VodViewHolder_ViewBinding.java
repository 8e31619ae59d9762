/*
 * Fills ChatAdapter's voice-row holder with its avatar, length label and voice icon, taken from
 * the row by id, and nulls those fields on unbind.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatAdapter$VodViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.VodViewHolder target;

  @UiThread
  public ChatAdapter$VodViewHolder_ViewBinding(ChatAdapter.VodViewHolder target, View source) {
    this.target = target;

    // All three ids are looked up in both voice layouts, own and the other user's, because the
    // holder serves both; a missing one throws.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.voiceImgIv = Utils.findRequiredViewAsType(source, R.id.voiceImgIv, "field 'voiceImgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.VodViewHolder target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.messageTv = null;
    target.voiceImgIv = null;
  }
}
