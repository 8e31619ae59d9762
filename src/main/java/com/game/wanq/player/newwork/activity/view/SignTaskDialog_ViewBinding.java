/*
 * Injects the six SignTaskDialog view fields from the source view and clears them again in unbind.
 * Every field is required, so an id missing from the layout fails at bind time rather than later.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class SignTaskDialog_ViewBinding implements Unbinder {
  private SignTaskDialog target;

  @UiThread
  public SignTaskDialog_ViewBinding(SignTaskDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted name appears only in that message.
    target.signDayTv = Utils.findRequiredViewAsType(source, R.id.signDayTv, "field 'signDayTv'", TextView.class);
    target.signDayTimeTv = Utils.findRequiredViewAsType(source, R.id.signDayTimeTv, "field 'signDayTimeTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.comeBackBtn = Utils.findRequiredViewAsType(source, R.id.comeBackBtn, "field 'comeBackBtn'", Button.class);
    target.toDoTaskBtn = Utils.findRequiredViewAsType(source, R.id.toDoTaskBtn, "field 'toDoTaskBtn'", Button.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.closeImg, "field 'closeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignTaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated unbind throws rather than silently
    // clearing nothing.
    this.target = null;

    target.signDayTv = null;
    target.signDayTimeTv = null;
    target.gridView = null;
    target.comeBackBtn = null;
    target.toDoTaskBtn = null;
    target.closeImg = null;
  }
}
