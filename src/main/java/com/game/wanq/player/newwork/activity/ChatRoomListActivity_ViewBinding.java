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
 * Binds statusBarV, recyclerView and smartRefreshLayout, and sends backImg clicks to
 * onViewClicked.
 */
public class ChatRoomListActivity_ViewBinding implements Unbinder {
  private ChatRoomListActivity target;

  private View viewBackImg;

  @UiThread
  public ChatRoomListActivity_ViewBinding(final ChatRoomListActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarV = b.a(source, R.id.statusBarV, "field 'statusBarV'");
    target.recyclerView = b.b(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = b.b(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = b.a(source, R.id.backImg, "method 'onViewClicked'");
    // Kept only so a() can remove the listener, since the activity has no field for this view.
    viewBackImg = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    ChatRoomListActivity target = this.target;
    // A second a() call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops the captured activity from the view.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
