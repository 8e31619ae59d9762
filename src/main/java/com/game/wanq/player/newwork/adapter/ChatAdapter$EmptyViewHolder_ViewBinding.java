/*
 * Connects ChatAdapter's empty-row holder to its view: the constructor finds the TextView inside
 * the row and stores it in the holder, and unbind drops that reference.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class ChatAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.EmptyViewHolder target;

  @UiThread
  public ChatAdapter$EmptyViewHolder_ViewBinding(ChatAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks emptyTv, naming the field in the message.
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTv = null;
  }
}
