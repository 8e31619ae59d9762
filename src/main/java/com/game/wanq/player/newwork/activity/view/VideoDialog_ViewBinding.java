/*
 * Binds VideoDialog's video view and title text into its fields and makes the closeFl view call
 * onViewClicked through a debouncing listener, which dismisses the dialog. unbind nulls both
 * fields, detaches the close listener, and throws on a second call.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

public class VideoDialog_ViewBinding implements Unbinder {
  private VideoDialog target;

  private View closeView;

  @UiThread
  public VideoDialog_ViewBinding(final VideoDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes these lookups throw while initContentView
    // binds the dialog.
    target.txCloudView = Utils.findRequiredViewAsType(source, R.id.txCloudView, "field 'txCloudView'", TXCloudVideoView.class);
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.titleNameTv, "field 'titleNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeFl, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so its fields can still be cleared after this.target is nulled, which is
    // what makes a repeated unbind throw.
    VideoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCloudView = null;
    target.titleNameTv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
