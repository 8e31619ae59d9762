/*
 * Connects an IndexMatchAddElectricAdapter.ViewHolder to its inflated row. The constructor finds
 * the required image view in the source view and stores it on the holder. unbind later nulls that
 * field so the holder stops referencing the view.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchAddElectricAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexMatchAddElectricAdapter.ViewHolder target;

  @UiThread
  public IndexMatchAddElectricAdapter$ViewHolder_ViewBinding(IndexMatchAddElectricAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchAddElectricAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
