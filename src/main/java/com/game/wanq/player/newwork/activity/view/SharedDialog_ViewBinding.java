/*
 * Connects SharedDialog to its layout: it looks up the three share layouts in the source view,
 * stores them in the dialog's fields and routes each click to target.onClicked. It also keeps its
 * own reference to each view so unbind can detach the listeners later. The constructor must run on
 * the UI thread, and unbind may be called only once.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class SharedDialog_ViewBinding implements Unbinder {
  private SharedDialog target;

  private View weixinHyView;

  private View weixinPyqView;

  private View qqView;

  @UiThread
  public SharedDialog_ViewBinding(SharedDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.weixinHy, "field 'weixinHy' and method 'onClicked'");
    target.weixinHy = Utils.castView(view, R.id.weixinHy, "field 'weixinHy'", LinearLayout.class);
    weixinHyView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap cannot start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinPyq, "field 'weixinPyq' and method 'onClicked'");
    target.weixinPyq = Utils.castView(view, R.id.weixinPyq, "field 'weixinPyq'", LinearLayout.class);
    weixinPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClicked'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", LinearLayout.class);
    qqView = view;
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
    SharedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call reaches the null check and throws.
    this.target = null;

    target.weixinHy = null;
    target.weixinPyq = null;
    target.qq = null;

    // Removing the listeners drops the views' references to the dialog through the anonymous
    // classes.
    weixinHyView.setOnClickListener(null);
    weixinHyView = null;
    weixinPyqView.setOnClickListener(null);
    weixinPyqView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
