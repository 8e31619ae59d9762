/*
 * Binds the avatar, name and container views of a RelUserAdapter other-user row holder by resource
 * id, and nulls them on unbind. The stored holder is cleared first, so a repeated unbind throws
 * instead of silently running twice.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RelUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelUserAdapter.ViewHolder target;

  @UiThread
  public RelUserAdapter$ViewHolder_ViewBinding(RelUserAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // The layout id user_ll is assigned to the field userLl. A required lookup fails outright when
    // the view is absent, rather than leaving the field null.
    target.userLl = Utils.findRequiredViewAsType(source, R.id.user_ll, "field 'userLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userName = null;
    target.userLl = null;
  }
}
