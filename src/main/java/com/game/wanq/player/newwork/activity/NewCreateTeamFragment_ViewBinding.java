/*
 * Binds the create-team screen's views from a layout to the fields of a NewCreateTeamFragment.
 * Clicks on the next button, the game label, the team image and the club label are all forwarded
 * to its single onClicked method, which switches on the view id. The constructor finds each
 * required id in source, casts the view to the field's type and stores it in the target. unbind
 * nulls those fields and removes the four listeners, and a second call throws
 * IllegalStateException.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewCreateTeamFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses its null value to detect that bindings were already released.
   */
  private NewCreateTeamFragment target;

  /**
   * These four references exist only so that unbind can still remove the listeners after it has
   * nulled the target's fields.
   */
  private View newNextBtnView;

  private View chooseGameTvView;

  private View createTeamImgView;

  private View selectedClubTvView;

  @UiThread
  public NewCreateTeamFragment_ViewBinding(final NewCreateTeamFragment target, View source) {
    this.target = target;

    target.newElectricTopTv = Utils.findRequiredViewAsType(source, R.id.newElectricTopTv, "field 'newElectricTopTv'", TextView.class);
    // The lookup throws if the id is absent, and castView throws if the view is not a Button, so a
    // layout mismatch fails here at bind time.
    View view = Utils.findRequiredView(source, R.id.newNextBtn, "field 'newNextBtn' and method 'onClicked'");
    target.newNextBtn = Utils.castView(view, R.id.newNextBtn, "field 'newNextBtn'", Button.class);
    newNextBtnView = view;
    // The debouncing listener passes only one of several rapid taps on to onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.teamNameTv = Utils.findRequiredViewAsType(source, R.id.teamNameTv, "field 'teamNameTv'", EditText.class);
    // The game label and the team image are bound the same way, and they differ only in the id
    // that onClicked receives.
    view = Utils.findRequiredView(source, R.id.chooseGameTv, "field 'chooseGameTv' and method 'onClicked'");
    target.chooseGameTv = Utils.castView(view, R.id.chooseGameTv, "field 'chooseGameTv'", TextView.class);
    chooseGameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    // root_ll gets no listener. It serves only as the anchor view for the game popup.
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.createTeamImg, "field 'createTeamImg' and method 'onClicked'");
    target.createTeamImg = Utils.castView(view, R.id.createTeamImg, "field 'createTeamImg'", CircleImageView.class);
    createTeamImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectedClubTv, "field 'selectedClubTv' and method 'onClicked'");
    target.selectedClubTv = Utils.castView(view, R.id.selectedClubTv, "field 'selectedClubTv'", TextView.class);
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
    // Reading target into a local before nulling the field lets the rest of unbind clear the
    // fragment's views, while a repeated call sees null and throws.
    NewCreateTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newElectricTopTv = null;
    target.newNextBtn = null;
    target.teamNameTv = null;
    target.chooseGameTv = null;
    target.root_ll = null;
    target.createTeamImg = null;
    target.selectedClubTv = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the views
    // no longer keep it reachable.
    newNextBtnView.setOnClickListener(null);
    newNextBtnView = null;
    chooseGameTvView.setOnClickListener(null);
    chooseGameTvView = null;
    createTeamImgView.setOnClickListener(null);
    createTeamImgView = null;
    selectedClubTvView.setOnClickListener(null);
    selectedClubTvView = null;
  }
}
