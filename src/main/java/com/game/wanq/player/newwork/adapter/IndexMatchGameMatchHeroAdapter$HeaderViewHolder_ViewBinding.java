/*
 * Links an IndexMatchGameMatchHeroAdapter.HeaderViewHolder to its header row. The constructor
 * finds the required title text view and stores it on the holder. unbind clears that field so the
 * holder no longer points at the view.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public final class IndexMatchGameMatchHeroAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private IndexMatchGameMatchHeroAdapter.HeaderViewHolder target;

  @UiThread
  public IndexMatchGameMatchHeroAdapter$HeaderViewHolder_ViewBinding(
      IndexMatchGameMatchHeroAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.gameCYYXTitle = Utils.findRequiredViewAsType(source, R.id.gameCYYXTitle, "field 'gameCYYXTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    IndexMatchGameMatchHeroAdapter.HeaderViewHolder target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameCYYXTitle = null;
  }
}
