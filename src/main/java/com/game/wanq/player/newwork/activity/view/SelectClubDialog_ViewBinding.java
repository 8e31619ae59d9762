/*
 * Binds SelectClubDialog's recyclerView and makes the all-clubs container call the dialog's
 * no-argument onClicked. It keeps that container so unbind can drop its click listener, and it
 * clears the list field as well.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class SelectClubDialog_ViewBinding implements Unbinder {
  private SelectClubDialog target;

  private View allClubView;

  @UiThread
  public SelectClubDialog_ViewBinding(SelectClubDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The all-clubs container is only a click target: no dialog field is set, and binding throws
    // if allClubFl is missing from the layout.
    view = Utils.findRequiredView(source, R.id.allClubFl, "method 'onClicked'");
    allClubView = view;
    // Debounced, so a very quick second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClubDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener stops the container from keeping this binding and the dialog
    // reachable.
    allClubView.setOnClickListener(null);
    allClubView = null;
  }
}
