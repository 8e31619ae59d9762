/*
 * Binds the grid and heading fields of IndexMatchFriendFragment and routes clicks on both arrow
 * images to its onClicked. unbind undoes this exactly once.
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

public class IndexMatchFriendFragment_ViewBinding implements Unbinder {
  private IndexMatchFriendFragment target;

  /**
   * Kept only so unbind can detach the listener; the fragment has no field for this image.
   */
  private View preImageView;

  private View nextImageView;

  @UiThread
  public IndexMatchFriendFragment_ViewBinding(final IndexMatchFriendFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field or method if the layout lacks the id or
    // holds another view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.showTv = Utils.findRequiredViewAsType(source, R.id.showTv, "field 'showTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.preImageViewIv, "method 'onClicked'");
    preImageView = view;
    // Butter Knife's debouncing listener drops a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextImageViewIv, "method 'onClicked'");
    nextImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchFriendFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.showTv = null;

    // Removing the listeners stops later clicks from calling into a fragment whose views are gone.
    preImageView.setOnClickListener(null);
    preImageView = null;
    nextImageView.setOnClickListener(null);
    nextImageView = null;
  }
}
