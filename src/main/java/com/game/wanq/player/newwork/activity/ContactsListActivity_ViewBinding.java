/*
 * Finds containerFl in ContactsListActivity's layout and fails if it is missing or is not a
 * FrameLayout. unbind clears the field once; a second call throws.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class ContactsListActivity_ViewBinding implements Unbinder {
  private ContactsListActivity target;

  @UiThread
  public ContactsListActivity_ViewBinding(ContactsListActivity target, View source) {
    this.target = target;

    target.containerFl = Utils.findRequiredViewAsType(source, R.id.containerFl, "field 'containerFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerFl = null;
  }
}
