/*
 * Finds the game image view in an image-only cell of GamePlayerVideoAdapter, assigns it to
 * ViewHolderItem1, and clears it on unbind; the lookup runs from the holder's ButterKnife.bind
 * call.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class GamePlayerVideoAdapter$ViewHolderItem1_ViewBinding implements Unbinder {
  private GamePlayerVideoAdapter.ViewHolderItem1 target;

  @UiThread
  public GamePlayerVideoAdapter$ViewHolderItem1_ViewBinding(GamePlayerVideoAdapter.ViewHolderItem1 target,
      View source) {
    this.target = target;

    target.gameImageIv = Utils.findRequiredViewAsType(source, R.id.gameImageIv, "field 'gameImageIv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamePlayerVideoAdapter.ViewHolderItem1 target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameImageIv = null;
  }
}
