/*
 * Finds the single text view of an IndexMatchCommonPopAdapter row, assigns it to the ViewHolder,
 * and sets it back to null on unbind; unbind throws if called a second time.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchCommonPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexMatchCommonPopAdapter.ViewHolder target;

  @UiThread
  public IndexMatchCommonPopAdapter$ViewHolder_ViewBinding(IndexMatchCommonPopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The row layout must contain textView as a TextView, or constructing the holder fails.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchCommonPopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
