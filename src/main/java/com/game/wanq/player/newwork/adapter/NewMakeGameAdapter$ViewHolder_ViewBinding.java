/*
 * Binds the two ImageView fields of NewMakeGameAdapter.ViewHolder to views in an item layout and
 * releases them again; ButterKnife.bind in that holder's constructor creates it.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NewMakeGameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewMakeGameAdapter.ViewHolder target;

  @UiThread
  public NewMakeGameAdapter$ViewHolder_ViewBinding(NewMakeGameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, and names
    // the field in the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageSelected = Utils.findRequiredViewAsType(source, R.id.imageSelected, "field 'imageSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMakeGameAdapter.ViewHolder target = this.target;
    // A second unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imageSelected = null;
  }
}
