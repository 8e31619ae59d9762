/*
 * Binds CreateGroupActivity's fields to views in its content view and routes clicks from backImg
 * and statusRightFl to the activity's onClicked. The clicked view is passed along so onClicked can
 * branch on its id. Every lookup is required, so a missing id fails while binding rather than
 * later when a field is used. unbind clears the fields, detaches both click listeners and throws
 * if it is called a second time.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View backImgView;

  private View statusRightFlView;

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarV = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusBarV'");
    // backImg is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClicked'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", FrameLayout.class);
    backImgView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap does not call onClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.statusRightText = Utils.findRequiredViewAsType(source, R.id.statusRightText, "field 'statusRightText'", TextView.class);
    target.statusRightImg = Utils.findRequiredViewAsType(source, R.id.statusRightImg, "field 'statusRightImg'", ImageView.class);
    // Same pattern as backImg: one lookup serves both the field and the save click.
    view = Utils.findRequiredView(source, R.id.statusRightFl, "field 'statusRightFl' and method 'onClicked'");
    target.statusRightFl = Utils.castView(view, R.id.statusRightFl, "field 'statusRightFl'", FrameLayout.class);
    statusRightFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.groupNameEt = Utils.findRequiredViewAsType(source, R.id.group_name_et, "field 'groupNameEt'", EditText.class);
    target.groupDescEt = Utils.findRequiredViewAsType(source, R.id.group_desc_et, "field 'groupDescEt'", EditText.class);
    target.isPublic = Utils.findRequiredViewAsType(source, R.id.isPublic, "field 'isPublic'", CheckBox.class);
    target.isOpen = Utils.findRequiredViewAsType(source, R.id.isOpen, "field 'isOpen'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.backImg = null;
    target.titleTv = null;
    target.statusRightText = null;
    target.statusRightImg = null;
    target.statusRightFl = null;
    target.groupNameEt = null;
    target.groupDescEt = null;
    target.isPublic = null;
    target.isOpen = null;

    // Listeners are removed from the saved views, since target.backImg and target.statusRightFl
    // are already null.
    backImgView.setOnClickListener(null);
    backImgView = null;
    statusRightFlView.setOnClickListener(null);
    statusRightFlView = null;
  }
}
