/*
 * Fills the titleTv and imageView fields of IndexMatchTargetFinishAdapter.ViewHolder from an
 * inflated row by id, and nulls them in unbind. Construction must come before the holder's fields
 * are used. unbind clears its holder reference first, so a second call throws.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public final class IndexMatchTargetFinishAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexMatchTargetFinishAdapter.ViewHolder target;

  @UiThread
  public IndexMatchTargetFinishAdapter$ViewHolder_ViewBinding(
      IndexMatchTargetFinishAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    IndexMatchTargetFinishAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imageView = null;
  }
}
