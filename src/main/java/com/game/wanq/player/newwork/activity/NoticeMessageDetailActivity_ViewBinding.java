/*
 * Binds NoticeMessageDetailActivity's status bar, title TextView and WebView fields, and calls
 * onViewClicked when the back image is clicked. unbind clears the fields and the listener and
 * throws on a second call.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class NoticeMessageDetailActivity_ViewBinding implements Unbinder {
  private NoticeMessageDetailActivity target;

  /**
   * Held only so unbind can remove the back image's listener, since the activity has no field for
   * that view.
   */
  private View backImgView;

  @UiThread
  public NoticeMessageDetailActivity_ViewBinding(final NoticeMessageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // onViewClicked takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    backImgView = view;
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
    NoticeMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.titleTv = null;
    target.webview = null;

    // The fields above are already null, so the listener is removed through the stored reference.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
