/*
 * Connects NewElectricIndexFragment to its layout. The constructor looks up each view by id in
 * source and stores the typed ones on the fragment's fields. Clicks on four views are sent to the
 * fragment's onClicked. unbind reverses this: it clears the fragment's view fields and detaches
 * the listeners so the views stop pointing at the fragment. The constructor must run on the UI
 * thread once the layout exists, and unbind may run only once per binding.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NewElectricIndexFragment_ViewBinding implements Unbinder {
  private NewElectricIndexFragment target;

  /**
   * These views only forward clicks and have no field on the fragment, so the binding keeps them
   * itself; unbind needs them to remove their listeners.
   */
  private View newNextBtnView;

  private View makeFriendTvView;

  private View electricT1View;

  private View electricT2View;

  @UiThread
  public NewElectricIndexFragment_ViewBinding(final NewElectricIndexFragment target, View source) {
    this.target = target;

    View view;
    // newNextBtn is both a field and a click source, so it is looked up once as a View and then
    // cast to Button for the field. A missing id or a wrong type throws an IllegalStateException
    // that names the field.
    view = Utils.findRequiredView(source, R.id.newNextBtn, "field 'newNextBtn' and method 'onClicked'");
    target.newNextBtn = Utils.castView(view, R.id.newNextBtn, "field 'newNextBtn'", Button.class);
    newNextBtnView = view;
    // The debouncing listener ignores further clicks until the previous one has been processed, so
    // a quick double tap calls onClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Each findRequiredViewAsType call throws if its id is missing from source or the view is not
    // of the given class.
    target.selectedImg1 = Utils.findRequiredViewAsType(source, R.id.selectedImg1, "field 'selectedImg1'", ImageView.class);
    target.selectedImg2 = Utils.findRequiredViewAsType(source, R.id.selectedImg2, "field 'selectedImg2'", ImageView.class);
    target.selectedImg3 = Utils.findRequiredViewAsType(source, R.id.selectedImg3, "field 'selectedImg3'", ImageView.class);
    target.makeFriendFl = Utils.findRequiredViewAsType(source, R.id.makeFriendFl, "field 'makeFriendFl'", FrameLayout.class);
    target.electricT1Fl = Utils.findRequiredViewAsType(source, R.id.electricT1Fl, "field 'electricT1Fl'", FrameLayout.class);
    target.electricT2Fl = Utils.findRequiredViewAsType(source, R.id.electricT2Fl, "field 'electricT2Fl'", FrameLayout.class);
    // makeFriendTv, electricT1 and electricT2 only forward clicks, so all three share onClicked
    // and the fragment tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.makeFriendTv, "method 'onClicked'");
    makeFriendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.electricT1, "method 'onClicked'");
    electricT1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.electricT2, "method 'onClicked'");
    electricT2View = view;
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
    NewElectricIndexFragment target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of touching
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newNextBtn = null;
    target.selectedImg1 = null;
    target.selectedImg2 = null;
    target.selectedImg3 = null;
    target.makeFriendFl = null;
    target.electricT1Fl = null;
    target.electricT2Fl = null;

    newNextBtnView.setOnClickListener(null);
    newNextBtnView = null;
    makeFriendTvView.setOnClickListener(null);
    makeFriendTvView = null;
    electricT1View.setOnClickListener(null);
    electricT1View = null;
    electricT2View.setOnClickListener(null);
    electricT2View = null;
  }
}
