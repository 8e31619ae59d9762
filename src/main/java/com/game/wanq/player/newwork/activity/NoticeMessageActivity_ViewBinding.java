/*
 * Binds NoticeMessageActivity's status bar view, RecyclerView and SmartRefreshLayout fields, and
 * sends clicks on the back image to its onClicked method. unbind nulls those fields, removes the
 * listener and throws if it is called a second time.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanq.create.player.R;

public class NoticeMessageActivity_ViewBinding implements Unbinder {
  private NoticeMessageActivity target;

  /**
   * The back image has no field on the activity, so this reference is the only way unbind can
   * reach it to clear its listener.
   */
  private View backImgView;

  @UiThread
  public NoticeMessageActivity_ViewBinding(final NoticeMessageActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The message names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onClicked'");
    backImgView = view;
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
    NoticeMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
