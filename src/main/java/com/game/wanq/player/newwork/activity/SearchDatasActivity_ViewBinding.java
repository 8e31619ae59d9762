/*
 * Finds SearchDatasActivity's status bar, recycler view and refresh layout in a layout, assigns
 * them to the activity's fields, and sends back-button clicks to onViewClicked. unbind clears
 * these fields and the listener, and may be called only once.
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

public class SearchDatasActivity_ViewBinding implements Unbinder {
  private SearchDatasActivity target;

  private View viewBackImg;

  /**
   * Each lookup throws if the id is missing, and findRequiredViewAsType also fails if the view is
   * not of the expected class.
   */
  @UiThread
  public SearchDatasActivity_ViewBinding(final SearchDatasActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBarV'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // backImg has no activity field, so viewBackImg is the only reference that unbind can use to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Removing the listener releases the
   * anonymous class's hold on the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchDatasActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
