/*
 * Binds the FansAndFollowActivity layout to that activity's view fields and sends taps on five
 * views to its onViewClicked, which switches on the view id. fansTv and followTv are both fields
 * and tap targets. backImg, bindBtn and closeImg are tap targets only, so their references live
 * only in this object, and unbind needs all five references to detach every listener.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class FansAndFollowActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until the single allowed unbind, after which another unbind throws.
   */
  private FansAndFollowActivity target;

  private View viewFansTv;

  private View viewFollowTv;

  private View viewBackImg;

  private View viewBindBtn;

  private View viewCloseImg;

  @UiThread
  public FansAndFollowActivity_ViewBinding(final FansAndFollowActivity target, View source) {
    this.target = target;

    View view;
    // statusBarV and viewLine only need View, so they are looked up without a cast.
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The view is looked up once, cast for the field, and kept here so its listener can still be
    // removed after the activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.fansTv, "field 'fansTv' and method 'onViewClicked'");
    target.fansTv = Utils.castView(view, R.id.fansTv, "field 'fansTv'", AppCompatTextView.class);
    viewFansTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.followTv, "field 'followTv' and method 'onViewClicked'");
    target.followTv = Utils.castView(view, R.id.followTv, "field 'followTv'", AppCompatTextView.class);
    viewFollowTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.dataBindRl = Utils.findRequiredViewAsType(source, R.id.dataBindRl, "field 'dataBindRl'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindBtn, "method 'onViewClicked'");
    viewBindBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'onViewClicked'");
    viewCloseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAndFollowActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw here instead of failing
    // on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.titleTv = null;
    target.fansTv = null;
    target.followTv = null;
    target.recyclerView = null;
    target.dataBindRl = null;
    target.viewLine = null;

    // Listeners are removed last, which drops the path from these views back to the activity
    // through the captured target.
    viewFansTv.setOnClickListener(null);
    viewFansTv = null;
    viewFollowTv.setOnClickListener(null);
    viewFollowTv = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewBindBtn.setOnClickListener(null);
    viewBindBtn = null;
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;
  }
}
