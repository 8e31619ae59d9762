/*
 * Binds PartnerActivity's status bar view, ScrollView and ImageView fields, and sends clicks on
 * the back image and the add-partner button to its onClicked method, which tells them apart by
 * view id. unbind nulls the fields, removes both listeners and throws if it is called a second
 * time.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dou361.dialogui.R;

public class PartnerActivity_ViewBinding implements Unbinder {
  private PartnerActivity target;

  private View backImgView;

  /**
   * Like backImgView, kept only so unbind can clear the listener; the button has no field on the
   * activity.
   */
  private View addPartnerBtnView;

  @UiThread
  public PartnerActivity_ViewBinding(final PartnerActivity target, View source) {
    this.target = target;

    View view;
    // Ids come from three R classes: statusBarV, backImg and addPartnerBtn from
    // com.wanq.create.player.R, scroll from the imported com.dou361.dialogui.R, and image from
    // org.litepal.R. Each lookup uses the value that its class holds for that name.
    target.statusBarV = Utils.findRequiredView(source, com.wanq.create.player.R.id.statusBarV, "field 'statusBarV'");
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.image = Utils.findRequiredViewAsType(source, org.litepal.R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, com.wanq.create.player.R.id.backImg, "method 'onClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.wanq.create.player.R.id.addPartnerBtn, "method 'onClicked'");
    addPartnerBtnView = view;
    // Both listeners call the same onClicked, passing the clicked view so its id decides the
    // action.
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
    PartnerActivity target = this.target;
    // A second call finds target already null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.scroll = null;
    target.image = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    addPartnerBtnView.setOnClickListener(null);
    addPartnerBtnView = null;
  }
}
