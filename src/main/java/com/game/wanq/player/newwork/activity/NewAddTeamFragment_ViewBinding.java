/*
 * Binds the add-team screen's views from a layout to the fields of a NewAddTeamFragment and
 * forwards clicks on the next button and the club label to its onClicked. The constructor looks up
 * each id in source and writes the view into the target's fields. unbind clears those fields and
 * detaches both click listeners, and it may run only once.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NewAddTeamFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which reads it first, so a second unbind throws instead of clearing
   * again.
   */
  private NewAddTeamFragment target;

  /**
   * Kept apart from target.newNextBtn because unbind nulls the target's fields before it detaches
   * the listener.
   */
  private View newNextBtnView;

  private View selectedClubTvView;

  @UiThread
  public NewAddTeamFragment_ViewBinding(final NewAddTeamFragment target, View source) {
    this.target = target;

    target.newElectricTopTv = Utils.findRequiredViewAsType(source, R.id.newElectricTopTv, "field 'newElectricTopTv'", TextView.class);
    // findRequiredView throws when the id is missing from source, so the layout must contain every
    // bound id.
    View view = Utils.findRequiredView(source, R.id.newNextBtn, "field 'newNextBtn' and method 'onClicked'");
    target.newNextBtn = Utils.castView(view, R.id.newNextBtn, "field 'newNextBtn'", Button.class);
    newNextBtnView = view;
    // The debouncing listener lets only one click through when the user taps twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.selectedClubTv, "field 'selectedClubTv' and method 'onClicked'");
    target.selectedClubTv = Utils.castView(view, R.id.selectedClubTv, "field 'selectedClubTv'", AppCompatTextView.class);
    selectedClubTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newElectricTopTv = null;
    target.newNextBtn = null;
    target.recyclerView = null;
    target.selectedClubTv = null;

    // Detaching the listeners drops their reference to the old target, so the fragment is not kept
    // alive through its views.
    newNextBtnView.setOnClickListener(null);
    newNextBtnView = null;
    selectedClubTvView.setOnClickListener(null);
    selectedClubTvView = null;
  }
}
