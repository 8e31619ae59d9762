/*
 * The constructor resolves all three views and attaches the back listener in one pass; unbind
 * undoes both, and a second unbind throws because target is then null.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

/**
 * Binds the list and the empty text of the activity and routes backImg clicks to onViewClicked.
 */
public class PhoneContactsActivity_ViewBinding implements Unbinder {
  private PhoneContactsActivity target;

  /**
   * Kept only so that unbind can detach the listener it set.
   */
  private View backImgView;

  @UiThread
  public PhoneContactsActivity_ViewBinding(final PhoneContactsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
    // The message names the method, so a missing backImg reports which click binding failed.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    backImgView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyTv = null;

    // Detaching the listener stops the view from holding the anonymous listener, which captures
    // the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
