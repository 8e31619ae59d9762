/*
 * Connects TeamPopupWindow's layout to its click handler. Both editTeamTv and outTeamTv must exist
 * in the source view, and each gets a debouncing listener that passes the clicked view to
 * onClicked, which tells the rows apart by id. unbind detaches both listeners and drops the
 * target, and a second unbind throws.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class TeamPopupWindow_ViewBinding implements Unbinder {
  private TeamPopupWindow target;

  private View editTeamView;

  private View outTeamView;

  @UiThread
  public TeamPopupWindow_ViewBinding(TeamPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming "method 'onClicked'" in its message,
    // so a layout without this row fails at bind time instead of on first click.
    view = Utils.findRequiredView(source, R.id.editTeamTv, "method 'onClicked'");
    editTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.outTeamTv, "method 'onClicked'");
    outTeamView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    editTeamView.setOnClickListener(null);
    editTeamView = null;
    outTeamView.setOnClickListener(null);
    outTeamView = null;
  }
}
