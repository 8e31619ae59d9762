/*
 * Wires an IndexMatchJoinElectricAdapter.ViewHolder to a joinable-match row. The constructor finds
 * the title text, the background image and the button by id and stores them on the holder. unbind
 * nulls all three fields and rejects a second call.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchJoinElectricAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexMatchJoinElectricAdapter.ViewHolder target;

  @UiThread
  public IndexMatchJoinElectricAdapter$ViewHolder_ViewBinding(
      IndexMatchJoinElectricAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view is required and cast to the stated type, so a row missing one of these ids fails
    // to bind with an exception naming the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.backGroundImg = Utils.findRequiredViewAsType(source, R.id.backGroundImg, "field 'backGroundImg'", ImageView.class);
    target.addYouMatchBtn = Utils.findRequiredViewAsType(source, R.id.addYouMatchBtn, "field 'addYouMatchBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchJoinElectricAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backGroundImg = null;
    target.addYouMatchBtn = null;
  }
}
