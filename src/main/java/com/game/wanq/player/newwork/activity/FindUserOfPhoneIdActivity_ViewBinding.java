/*
 * Assigns FindUserOfPhoneIdActivity's view fields from views found by id in source. A lookup
 * throws if its view is missing. backImg clicks go through a debouncing listener to onViewClicked.
 * unbind() clears the target, nulls the three fields and removes that listener.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanq.create.player.R;

/**
 * Binds three views of the activity and routes backImg clicks to onViewClicked. unbind() undoes both.
 */
public class FindUserOfPhoneIdActivity_ViewBinding implements Unbinder {
  private FindUserOfPhoneIdActivity target;

  private View backImgView;

  @UiThread
  public FindUserOfPhoneIdActivity_ViewBinding(final FindUserOfPhoneIdActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBar_v, "field 'statusBarV'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description names the method, so if backImg is missing the error reports that
    // onViewClicked could not be bound.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    // Kept so unbind() can detach the click listener.
    backImgView = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a quick double tap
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
    FindUserOfPhoneIdActivity target = this.target;
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class, which holds the captured target.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
