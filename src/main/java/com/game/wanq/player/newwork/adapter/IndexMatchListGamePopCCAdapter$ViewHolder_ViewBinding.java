/*
 * Connects a list row holder to its text view and later releases it; the constructor must run
 * before unbind, which may run only once.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchListGamePopCCAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexMatchListGamePopCCAdapter.ViewHolder target;

  @UiThread
  public IndexMatchListGamePopCCAdapter$ViewHolder_ViewBinding(
      IndexMatchListGamePopCCAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no TextView with this id; the quoted name appears in that error
    // message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchListGamePopCCAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
