/*
 * Points PublshInterestDialog's grid, submit button and title fields at their views in the
 * add-interest layout, and clears all three on unbind.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class PublshInterestDialog_ViewBinding implements Unbinder {
  private PublshInterestDialog target;

  @UiThread
  public PublshInterestDialog_ViewBinding(PublshInterestDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the dialog
    // never sees a null field after binding.
    target.interestGrid = Utils.findRequiredViewAsType(source, R.id.interestGrid, "field 'interestGrid'", GridView.class);
    target.conmitBtn = Utils.findRequiredViewAsType(source, R.id.conmitBtn, "field 'conmitBtn'", Button.class);
    target.titletext = Utils.findRequiredViewAsType(source, R.id.titletext, "field 'titletext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublshInterestDialog target = this.target;
    // Unbinding a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interestGrid = null;
    target.conmitBtn = null;
    target.titletext = null;
  }
}
