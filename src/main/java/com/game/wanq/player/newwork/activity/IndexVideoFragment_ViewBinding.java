/*
 * Binds the video fragment's player view and cover image by resource id and clears both fields on
 * unbind. A missing or mistyped view throws in the constructor, and a second unbind throws
 * IllegalStateException.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

public class IndexVideoFragment_ViewBinding implements Unbinder {
  private IndexVideoFragment target;

  @UiThread
  public IndexVideoFragment_ViewBinding(IndexVideoFragment target, View source) {
    this.target = target;

    target.txCloudView = Utils.findRequiredViewAsType(source, R.id.txCloudView, "field 'txCloudView'", TXCloudVideoView.class);
    target.placeHolderImg = Utils.findRequiredViewAsType(source, R.id.placeHolderImg, "field 'placeHolderImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails the check above.
    this.target = null;

    target.txCloudView = null;
    target.placeHolderImg = null;
  }
}
