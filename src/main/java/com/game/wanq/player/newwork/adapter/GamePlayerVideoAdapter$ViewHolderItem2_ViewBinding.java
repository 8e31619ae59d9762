/*
 * Finds the cover image and the TXCloudVideoView of a video cell in GamePlayerVideoAdapter,
 * assigns both to ViewHolderItem2, and clears them again on unbind.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

public class GamePlayerVideoAdapter$ViewHolderItem2_ViewBinding implements Unbinder {
  private GamePlayerVideoAdapter.ViewHolderItem2 target;

  @UiThread
  public GamePlayerVideoAdapter$ViewHolderItem2_ViewBinding(GamePlayerVideoAdapter.ViewHolderItem2 target,
      View source) {
    this.target = target;

    target.gameImageIv = Utils.findRequiredViewAsType(source, R.id.gameImageIv, "field 'gameImageIv'", AppCompatImageView.class);
    // This is a required lookup: the cell layout must contain txCloudView as a TXCloudVideoView,
    // or building the holder fails and the error names the quoted field.
    target.txCloudView = Utils.findRequiredViewAsType(source, R.id.txCloudView, "field 'txCloudView'", TXCloudVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamePlayerVideoAdapter.ViewHolderItem2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameImageIv = null;
    target.txCloudView = null;
  }
}
