/*
 * Binds RoleInfoActivity's four view fields and routes clicks on the submit button to onClicked.
 * The submit button is not stored in the activity, only in viewSubmitBtn, so unbind can remove its
 * listener. unbind nulls all four fields and throws if called a second time.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class RoleInfoActivity_ViewBinding implements Unbinder {
  private RoleInfoActivity target;

  private View viewSubmitBtn;

  @UiThread
  public RoleInfoActivity_ViewBinding(final RoleInfoActivity target, View source) {
    this.target = target;

    View view;
    target.teamNameEt = Utils.findRequiredViewAsType(source, R.id.teamNameEt, "field 'teamNameEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.checkboxCh = Utils.findRequiredViewAsType(source, R.id.checkboxCh, "field 'checkboxCh'", CheckBox.class);
    // A layout without submitBtn makes this lookup throw IllegalStateException naming onClicked.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClicked'");
    viewSubmitBtn = view;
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
    // The local copy lets the fields be cleared after this.target has been nulled.
    RoleInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamNameEt = null;
    target.emailEt = null;
    target.recyclerView = null;
    target.checkboxCh = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
