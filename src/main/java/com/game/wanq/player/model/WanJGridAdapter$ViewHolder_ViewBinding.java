/*
 * Connects a WanJGridAdapter.ViewHolder to its video cell layout. The constructor finds six views
 * by id: the cover image, duration text, round avatar, title text, play count text and clickable
 * frame. It stores each in the holder's matching field, and unbind clears target first and then
 * the six fields.
 */
package com.game.wanq.player.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WanJGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WanJGridAdapter.ViewHolder target;

  @UiThread
  public WanJGridAdapter$ViewHolder_ViewBinding(WanJGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time when an id is absent or names a view of another
    // class, with the quoted field name in the message.
    target.wanjUserImage = Utils.findRequiredViewAsType(source, R.id.wanj_user_Image, "field 'wanjUserImage'", ImageView.class);
    target.videoTimeTv = Utils.findRequiredViewAsType(source, R.id.videoTimeTv, "field 'videoTimeTv'", TextView.class);
    target.userImageIv = Utils.findRequiredViewAsType(source, R.id.userImageIv, "field 'userImageIv'", CircleImageView.class);
    target.wanjTextjj = Utils.findRequiredViewAsType(source, R.id.wanj_textjj, "field 'wanjTextjj'", TextView.class);
    target.playNumberTv = Utils.findRequiredViewAsType(source, R.id.playNumberTv, "field 'playNumberTv'", TextView.class);
    target.wanjRLayout = Utils.findRequiredViewAsType(source, R.id.wanjRLayout, "field 'wanjRLayout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WanJGridAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wanjUserImage = null;
    target.videoTimeTv = null;
    target.userImageIv = null;
    target.wanjTextjj = null;
    target.playNumberTv = null;
    target.wanjRLayout = null;
  }
}
