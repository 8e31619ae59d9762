/*
 * Binds the single textView field of IndexMatchListGamePopAdapter.ViewHolder to the view with that
 * id in a row layout. unbind clears the field again, and a second unbind throws because the holder
 * reference is cleared first.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchListGamePopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexMatchListGamePopAdapter.ViewHolder target;

  @UiThread
  public IndexMatchListGamePopAdapter$ViewHolder_ViewBinding(
      IndexMatchListGamePopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws rather than returning null when the id is missing or the view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchListGamePopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
