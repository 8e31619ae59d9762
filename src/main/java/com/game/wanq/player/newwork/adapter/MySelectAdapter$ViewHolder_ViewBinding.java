/*
 * Assigns the single text view of a MySelectAdapter row holder from the row by id and class, and
 * nulls it on unbind; a second unbind throws.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kevin.crop.R;

public final class MySelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySelectAdapter.ViewHolder target;

  @UiThread
  public MySelectAdapter$ViewHolder_ViewBinding(MySelectAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming field text, if the id is absent or the view is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    MySelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
