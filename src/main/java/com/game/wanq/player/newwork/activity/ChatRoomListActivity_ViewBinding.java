/*
 * Connects ChatRoomListActivity's status bar view, RecyclerView and SmartRefreshLayout to the
 * layout, and sends back-image clicks to onViewClicked. Lookups are Required, so a missing or
 * wrongly typed id fails while binding. unbind() clears the three fields, removes the back
 * listener, and may only be called once.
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

public class ChatRoomListActivity_ViewBinding implements Unbinder {
  private ChatRoomListActivity target;

  private View viewBackImg;

  @UiThread
  public ChatRoomListActivity_ViewBinding(final ChatRoomListActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View with no cast, matching the activity's View field.
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    // Kept only so unbind() can remove the listener, since the activity has no field for this view.
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity switches on v's id, and only backImg finishes it.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomListActivity target = this.target;
    // A second unbind() call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity sees null.
    target.statusBarV = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
