/*
 * Wires the three menu views of a ComplaintPopupWindow to its onClicked method and undoes that
 * wiring on unbind. The constructor looks up each view by id, keeps a reference to it and installs
 * a debouncing listener that forwards the click. unbind clears the target, removes each listener
 * and drops each view reference, and it can run only once.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class ComplaintPopupWindow_ViewBinding implements Unbinder {
  private ComplaintPopupWindow target;

  private View jubaoView;

  private View tousuView;

  private View bgxqView;

  @UiThread
  public ComplaintPopupWindow_ViewBinding(final ComplaintPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view; the quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.jubaoTv, "method 'onClicked'");
    jubaoView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tousuTv, "method 'onClicked'");
    tousuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgxqTv, "method 'onClicked'");
    bgxqView = view;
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
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, so the views stop holding anonymous
    // listeners that reference the popup.
    jubaoView.setOnClickListener(null);
    jubaoView = null;
    tousuView.setOnClickListener(null);
    tousuView = null;
    bgxqView.setOnClickListener(null);
    bgxqView = null;
  }
}
