/*
 * Binds ContactsListFragment's five view fields and sends clicks on the back and add-friend icons
 * to onClicked. Each lookup fails, naming the quoted field, when a view is missing or has the
 * wrong type. The two clickable views are kept so unbind can detach their listeners. unbind clears
 * everything once; a second call throws.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class ContactsListFragment_ViewBinding implements Unbinder {
  private ContactsListFragment target;

  /**
   * Kept, like addFriendView, only so unbind can remove its click listener.
   */
  private View backView;

  private View addFriendView;

  @UiThread
  public ContactsListFragment_ViewBinding(final ContactsListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClicked'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    backView = view;
    // Clicks go through DebouncingOnClickListener, which ignores further clicks until the current
    // one is handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.messageCountTv = Utils.findRequiredViewAsType(source, R.id.messageCountTv, "field 'messageCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addFriendImg, "field 'addFriendImg' and method 'onClicked'");
    target.addFriendImg = Utils.castView(view, R.id.addFriendImg, "field 'addFriendImg'", ImageView.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View because the fragment only adjusts its height.
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListFragment target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.messageCountTv = null;
    target.addFriendImg = null;
    target.recyclerView = null;
    target.statusBarV = null;

    // Detaching the listeners drops the views' references to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
  }
}
