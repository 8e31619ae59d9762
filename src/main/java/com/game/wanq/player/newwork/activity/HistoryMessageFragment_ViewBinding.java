/*
 * Butter Knife binding for HistoryMessageFragment: it assigns the swipe-menu list, refresh layout,
 * top list and the empty-state views from the fragment's layout, and wires three click sources.
 * Clicks on paiseLl call onClicked with no argument, while invitationBtn and welcomeRl both call
 * onClicked2 with the clicked view, so that method has to tell them apart by the view it receives.
 * unbind clears the fields and listeners and may run only once.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanq.create.player.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HistoryMessageFragment_ViewBinding implements Unbinder {
  private HistoryMessageFragment target;

  /**
   * Views with click listeners are held here only so unbind can detach them.
   */
  private View paiseLlView;

  private View invitationBtnView;

  private View welcomeRlView;

  @UiThread
  public HistoryMessageFragment_ViewBinding(final HistoryMessageFragment target, View source) {
    this.target = target;

    View view;
    // The list is cast to SwipeMenuRecyclerView, so the layout must declare that type under this
    // id or the cast fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.topLl = Utils.findRequiredViewAsType(source, R.id.topLl, "field 'topLl'", LinearLayout.class);
    target.historyEmptyLl = Utils.findRequiredViewAsType(source, R.id.historyEmptyLl, "field 'historyEmptyLl'", LinearLayout.class);
    target.userEmpty = Utils.findRequiredViewAsType(source, R.id.userEmpty, "field 'userEmpty'", LinearLayout.class);
    target.emptyTitleTv = Utils.findRequiredViewAsType(source, R.id.emptyTitleTv, "field 'emptyTitleTv'", AppCompatTextView.class);
    target.emptyMessageTv = Utils.findRequiredViewAsType(source, R.id.emptyMessageTv, "field 'emptyMessageTv'", AppCompatTextView.class);
    // paiseLl is looked up only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.paiseLl, "method 'onClicked'");
    paiseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, so onClicked has no way to know which view fired and is wired to this
        // one source only.
        target.onClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.invitationBtn, "method 'onClicked2'");
    invitationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked2(v);
      }
    });
    // Shares onClicked2 with invitationBtn.
    view = Utils.findRequiredView(source, R.id.welcomeRl, "method 'onClicked2'");
    welcomeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked2(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMessageFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.topRecyclerView = null;
    target.topLl = null;
    target.historyEmptyLl = null;
    target.userEmpty = null;
    target.emptyTitleTv = null;
    target.emptyMessageTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    paiseLlView.setOnClickListener(null);
    paiseLlView = null;
    invitationBtnView.setOnClickListener(null);
    invitationBtnView = null;
    welcomeRlView.setOnClickListener(null);
    welcomeRlView = null;
  }
}
