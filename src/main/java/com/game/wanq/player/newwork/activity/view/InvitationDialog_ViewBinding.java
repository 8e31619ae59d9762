/*
 * Connects an InvitationDialog to its inflated view. It fills the search field, search button and
 * list fields by id, and sends clicks on both the search button and the close button to onClicked
 * through debouncing listeners. The close button has no field in the dialog. unbind clears the
 * three fields and both listeners, and throws if it runs a second time.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class InvitationDialog_ViewBinding implements Unbinder {
  private InvitationDialog target;

  private View searchBtnView;

  private View closeBtnView;

  @UiThread
  public InvitationDialog_ViewBinding(InvitationDialog target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onClicked'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", Button.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The close button is bound for its click only. The view is held just so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onClicked'");
    closeBtnView = view;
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
    InvitationDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.searchBtn = null;
    target.recyclerView = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
