/*
 * Connects the three click targets of NewElectricPlanFragment (createTeamLL, addTeamLL and
 * immediatelyTv) to its onClicked. The fragment stores none of them, so this binding keeps each
 * view itself. unbind drops the target and detaches all three listeners, and it throws if it runs
 * twice.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NewElectricPlanFragment_ViewBinding implements Unbinder {
  private NewElectricPlanFragment target;

  /**
   * These fields are held only so unbind can remove the listeners, because the fragment has no
   * field for these views.
   */
  private View createTeamLLView;

  private View addTeamLLView;

  private View immediatelyTvView;

  @UiThread
  public NewElectricPlanFragment_ViewBinding(final NewElectricPlanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain all
    // three views.
    view = Utils.findRequiredView(source, R.id.createTeamLL, "method 'onClicked'");
    createTeamLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTeamLL, "method 'onClicked'");
    addTeamLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.immediatelyTv, "method 'onClicked'");
    immediatelyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewElectricPlanFragment target = this.target;
    // target is nulled before the views are touched, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    createTeamLLView.setOnClickListener(null);
    createTeamLLView = null;
    addTeamLLView.setOnClickListener(null);
    addTeamLLView = null;
    immediatelyTvView.setOnClickListener(null);
    immediatelyTvView = null;
  }
}
