/*
 * Routes clicks on createTeamLL, addTeamLL and immediatelyTv to the fragment's onViewClicked
 * through debouncing listeners. The views are kept only so unbind can detach them, and no fragment
 * field is assigned.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchNoRegisterPlanFragment_ViewBinding implements Unbinder {
  private IndexMatchNoRegisterPlanFragment target;

  private View createTeamLL;
  private View addTeamLL;
  private View immediatelyTv;

  @UiThread
  public IndexMatchNoRegisterPlanFragment_ViewBinding(
      final IndexMatchNoRegisterPlanFragment target, View source) {
    this.target = target;

    View view;
    // The layout must contain this id; otherwise the lookup throws with the given description.
    view = Utils.findRequiredView(source, R.id.createTeamLL, "method 'onViewClicked'");
    createTeamLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTeamLL, "method 'onViewClicked'");
    addTeamLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.immediatelyTv, "method 'onViewClicked'");
    immediatelyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    createTeamLL.setOnClickListener(null);
    createTeamLL = null;
    addTeamLL.setOnClickListener(null);
    addTeamLL = null;
    immediatelyTv.setOnClickListener(null);
    immediatelyTv = null;
  }
}
