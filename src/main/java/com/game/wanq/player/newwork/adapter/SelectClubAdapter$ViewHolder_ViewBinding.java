/*
 * Finds a club row's name text and club image by id inside the given view and stores them on the
 * holder, and unbind clears them again. A missing view or one of the wrong type fails in the
 * constructor.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class SelectClubAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectClubAdapter.ViewHolder target;

  @UiThread
  public SelectClubAdapter$ViewHolder_ViewBinding(SelectClubAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field \'nameTv\'", TextView.class);
    target.clubImg = Utils.findRequiredViewAsType(source, R.id.clubImg, "field \'clubImg\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClubAdapter.ViewHolder target = this.target;
    // unbind works only once: target is set to null first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.clubImg = null;
  }
}
