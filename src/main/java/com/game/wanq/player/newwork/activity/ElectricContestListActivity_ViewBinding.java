/*
 * Binds the ranking activity's two tab labels and its fragment container, and routes taps on both
 * labels to `onViewClicked`. `unbind` nulls the fields and removes the listeners, and it throws if
 * called a second time.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class ElectricContestListActivity_ViewBinding implements Unbinder {
  private ElectricContestListActivity target;

  /**
   * Kept so that `unbind` can still reach the label views after the activity's fields are nulled.
   */
  private View createValueView;
  private View electricListView;

  @UiThread
  public ElectricContestListActivity_ViewBinding(ElectricContestListActivity target, View source) {
    this.target = target;

    View view;
    // Both labels share one debounced listener target, so `onViewClicked` tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.createValueTv, "field 'createValueTv' and method 'onViewClicked'");
    target.createValueTv = Utils.castView(view, R.id.createValueTv, "field 'createValueTv'", TextView.class);
    createValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electricListTv, "field 'electricListTv' and method 'onViewClicked'");
    target.electricListTv = Utils.castView(view, R.id.electricListTv, "field 'electricListTv'", TextView.class);
    electricListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addContainerFl = Utils.findRequiredViewAsType(source, R.id.addContainerFl, "field 'addContainerFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling `this.target` first turns any repeated `unbind` into an `IllegalStateException`.
    ElectricContestListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.createValueTv = null;
    target.electricListTv = null;
    target.addContainerFl = null;

    createValueView.setOnClickListener(null);
    createValueView = null;
    electricListView.setOnClickListener(null);
    electricListView = null;
  }
}
