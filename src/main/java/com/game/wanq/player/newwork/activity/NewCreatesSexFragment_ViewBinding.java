/*
 * Binds NewCreatesSexFragment to its layout. It assigns the fragment's nine view fields and
 * attaches debouncing click listeners that forward to onClicked on four views: the next button,
 * the two gender labels and the date frame. Clicks land on manTv and womanTv, while the selection
 * state is drawn on the surrounding manTvFl and womanTvFl frames. unbind sets every field to null
 * and removes all four listeners.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NewCreatesSexFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NewCreatesSexFragment target;

  /**
   * Each clickable view is kept in a field so unbind can detach its listener.
   */
  private View newNextBtnView;

  private View manTvView;

  private View womanTvView;

  /**
   * dateFl has no field in the fragment. Only its listener is bound, and the view is kept here so
   * unbind() can remove it.
   */
  private View dateFlView;

  @UiThread
  public NewCreatesSexFragment_ViewBinding(final NewCreatesSexFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.newElectricTopTv = Utils.findRequiredViewAsType(source, R.id.newElectricTopTv, "field 'newElectricTopTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    // Views that are both fields and click sources are looked up once as a View, then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.newNextBtn, "field 'newNextBtn' and method 'onClicked'");
    target.newNextBtn = Utils.castView(view, R.id.newNextBtn, "field 'newNextBtn'", Button.class);
    newNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The gender labels forward their clicks to onClicked, which selects the matching frame and
    // tick image.
    view = Utils.findRequiredView(source, R.id.manTv, "field 'manTv' and method 'onClicked'");
    target.manTv = Utils.castView(view, R.id.manTv, "field 'manTv'", TextView.class);
    manTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.womanTv, "field 'womanTv' and method 'onClicked'");
    target.womanTv = Utils.castView(view, R.id.womanTv, "field 'womanTv'", TextView.class);
    womanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The tick images and frames are plain fields with no click binding; onClicked and
    // resetGenderSelection toggle them.
    target.selectedImg1 = Utils.findRequiredViewAsType(source, R.id.selectedImg1, "field 'selectedImg1'", ImageView.class);
    target.selectedImg2 = Utils.findRequiredViewAsType(source, R.id.selectedImg2, "field 'selectedImg2'", ImageView.class);
    target.manTvFl = Utils.findRequiredViewAsType(source, R.id.manTvFl, "field 'manTvFl'", FrameLayout.class);
    target.womanTvFl = Utils.findRequiredViewAsType(source, R.id.womanTvFl, "field 'womanTvFl'", FrameLayout.class);
    // Clicks here open the birthday picker through onClicked.
    view = Utils.findRequiredView(source, R.id.dateFl, "method 'onClicked'");
    dateFlView = view;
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
    NewCreatesSexFragment target = this.target;
    // The check runs before any field is touched, so a second unbind fails without changing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are cleared, including the views that have no listener.
    target.newElectricTopTv = null;
    target.dateTv = null;
    target.newNextBtn = null;
    target.manTv = null;
    target.womanTv = null;
    target.selectedImg1 = null;
    target.selectedImg2 = null;
    target.manTvFl = null;
    target.womanTvFl = null;

    // Each of the four listeners is removed and the stored view reference is dropped.
    newNextBtnView.setOnClickListener(null);
    newNextBtnView = null;
    manTvView.setOnClickListener(null);
    manTvView = null;
    womanTvView.setOnClickListener(null);
    womanTvView = null;
    dateFlView.setOnClickListener(null);
    dateFlView = null;
  }
}
