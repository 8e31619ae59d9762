package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanq.create.player.R;

/**
 * Binds three views of the activity and routes backImg clicks to onViewClicked. a() undoes both.
 */
public class FindUserOfPhoneIdActivity_ViewBinding implements Unbinder {
  private FindUserOfPhoneIdActivity target;

  private View backImgView;

  @UiThread
  public FindUserOfPhoneIdActivity_ViewBinding(final FindUserOfPhoneIdActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarV = b.a(source, R.id.statusBar_v, "field 'statusBarV'");
    target.recyclerView = b.b(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = b.b(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = b.a(source, R.id.backImg, "method 'onViewClicked'");
    // Kept so a() can detach the click listener.
    backImgView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    FindUserOfPhoneIdActivity target = this.target;
    // a() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so a repeated call is caught above.
    this.target = null;

    target.statusBarV = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
