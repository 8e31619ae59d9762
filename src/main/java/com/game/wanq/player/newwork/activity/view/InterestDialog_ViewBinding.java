/*
 * Connects an InterestDialog to its inflated view. It looks up the grid and the submit button by
 * id, stores them in the dialog's fields, and sends button clicks to onViewClicked through a
 * debouncing listener. unbind undoes this and may run only once.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class InterestDialog_ViewBinding implements Unbinder {
  private InterestDialog target;

  private View conmitBtnView;

  @UiThread
  public InterestDialog_ViewBinding(InterestDialog target, View source) {
    this.target = target;

    View view;
    target.interestGrid = Utils.findRequiredViewAsType(source, R.id.interestGrid, "field 'interestGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.conmitBtn, "field 'conmitBtn' and method 'onViewClicked'");
    target.conmitBtn = Utils.castView(view, R.id.conmitBtn, "field 'conmitBtn'", Button.class);
    // Kept so that unbind can remove the click listener from the same view.
    conmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interestGrid = null;
    target.conmitBtn = null;

    conmitBtnView.setOnClickListener(null);
    conmitBtnView = null;
  }
}
