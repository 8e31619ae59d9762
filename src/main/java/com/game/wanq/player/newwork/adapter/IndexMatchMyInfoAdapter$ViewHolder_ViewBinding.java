/*
 * Looks up the textView of IndexMatchMyInfoAdapter.ViewHolder by id in a row layout when
 * constructed, and sets it to null in unbind. A second unbind throws because the holder reference
 * is cleared first.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchMyInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexMatchMyInfoAdapter.ViewHolder target;

  @UiThread
  public IndexMatchMyInfoAdapter$ViewHolder_ViewBinding(IndexMatchMyInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchMyInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
