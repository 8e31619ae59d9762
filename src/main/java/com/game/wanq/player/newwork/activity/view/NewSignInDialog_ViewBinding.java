/*
 * Connects NewSignInDialog's view fields to the ids in its layout and routes clicks on the
 * check-in button and the task button to the dialog's onClicked. It keeps references to both
 * clickable views so unbind can remove their listeners; unbind also nulls every field set here.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NewSignInDialog_ViewBinding implements Unbinder {
  private NewSignInDialog target;

  private View signBtnView;

  private View toDoTaskView;

  @UiThread
  public NewSignInDialog_ViewBinding(NewSignInDialog target, View source) {
    this.target = target;

    target.signBgLL = Utils.findRequiredViewAsType(source, R.id.signBgLL, "field 'signBgLL'", LinearLayout.class);
    target.signDayTv = Utils.findRequiredViewAsType(source, R.id.signDayTv, "field 'signDayTv'", TextView.class);
    target.currentDayTv = Utils.findRequiredViewAsType(source, R.id.currentDayTv, "field 'currentDayTv'", TextView.class);
    target.currentCreateValueTv = Utils.findRequiredViewAsType(source, R.id.currentCreateValueTv, "field 'currentCreateValueTv'", TextView.class);
    View view;
    // The sign button is both a field and a click source, so it is looked up once, cast to
    // AppCompatTextView and stored for unbinding.
    view = Utils.findRequiredView(source, R.id.signBtn, "field 'signBtn' and method 'onClicked'");
    target.signBtn = Utils.castView(view, R.id.signBtn, "field 'signBtn'", AppCompatTextView.class);
    signBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's re-enable has
    // run. It then passes the clicked view to onClicked, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    target.tipImg = Utils.findRequiredViewAsType(source, R.id.tipImg, "field 'tipImg'", ImageView.class);
    // The task button has no field in the dialog; it is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.toDoTaskBtn, "method 'onClicked'");
    toDoTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSignInDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signBgLL = null;
    target.signDayTv = null;
    target.currentDayTv = null;
    target.currentCreateValueTv = null;
    target.signBtn = null;
    target.tipImg = null;

    // Clearing the listeners means the views no longer hold this binding and, through it, the
    // dialog.
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    toDoTaskView.setOnClickListener(null);
    toDoTaskView = null;
  }
}
