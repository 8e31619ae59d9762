/*
 * Binds the ranking fragment's list and header text views and wires the yueduLL view's taps to
 * onClicked; unbind clears the fields and the listener and may run only once.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchElectricListFragment_ViewBinding implements Unbinder {
  private IndexMatchElectricListFragment target;

  private View yueduLLView;

  @UiThread
  public IndexMatchElectricListFragment_ViewBinding(final IndexMatchElectricListFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.yueduTv = Utils.findRequiredViewAsType(source, R.id.yueduTv, "field 'yueduTv'", TextView.class);
    // yueduLL has no field of its own; it is looked up only to attach the click listener and is
    // kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.yueduLL, "method 'onClicked'");
    yueduLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
        target.onClicked(clickedView);
        }
        }
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchElectricListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.yueduTv = null;

    // Detaches the debouncing listener so the view no longer refers to the fragment.
    yueduLLView.setOnClickListener(null);
    yueduLLView = null;
  }
}
