/*
 * Links an IndexMatchGameMatchAdapter.HeaderViewHolder to its header row. The constructor stores
 * the row's count text view on the holder, and unbind nulls that reference again.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchGameMatchAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private IndexMatchGameMatchAdapter.HeaderViewHolder target;

  @UiThread
  public IndexMatchGameMatchAdapter$HeaderViewHolder_ViewBinding(IndexMatchGameMatchAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The lookup must find a TextView with this id in the header row, otherwise binding throws an
    // exception that names the field.
    target.gameCnumText = Utils.findRequiredViewAsType(source, R.id.gameCnumText, "field 'gameCnumText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchGameMatchAdapter.HeaderViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameCnumText = null;
  }
}
