/*
 * Binds the top-menu item holder's image, title and layout fields to the views of its row layout,
 * and unbind nulls all three again so the holder no longer keeps the views.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class TopMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopMenuAdapter.ViewHolder target;

  @UiThread
  public TopMenuAdapter$ViewHolder_ViewBinding(TopMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so an item layout that lacks one of these ids, or gives it a
    // different view type, fails as soon as the holder is created.
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.imageIv, "field 'imageIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.youxijianyouLayout = Utils.findRequiredViewAsType(source, R.id.youxijianyouLayout, "field 'youxijianyouLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopMenuAdapter.ViewHolder target = this.target;
    // A second unbind throws, because this.target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
    target.titleTv = null;
    target.youxijianyouLayout = null;
  }
}
