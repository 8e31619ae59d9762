/*
 * Fills a PhoneContactsAdapter.ViewHolder's avatar, two text views and button by looking each up
 * by id in the row view, and clears them again in unbind.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PhoneContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhoneContactsAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType fails if an id is absent from the row or its view has another type, so
   * the inflated layout must contain all four ids.
   */
  @UiThread
  public PhoneContactsAdapter$ViewHolder_ViewBinding(PhoneContactsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userTipTv = Utils.findRequiredViewAsType(source, R.id.userTipTv, "field 'userTipTv'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the fields makes a second unbind hit the null check and throw
    // rather than clear twice.
    PhoneContactsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userNameTv = null;
    target.userTipTv = null;
    target.btn = null;
  }
}
