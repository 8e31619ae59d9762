/*
 * Binds every view field of IndexMatchJoinDetailActivity by id and routes clicks on the three
 * registration buttons to its onClicked. unbind nulls those fields and detaches the listeners, and
 * it may be called only once.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchJoinDetailActivity_ViewBinding implements Unbinder {
  private IndexMatchJoinDetailActivity target;

  /**
   * The three button views are kept separately so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View groupBtnView;

  private View teamBtnView;

  private View singleBtnView;

  @UiThread
  public IndexMatchJoinDetailActivity_ViewBinding(final IndexMatchJoinDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the layout lacks the id or
    // holds another view type.
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.contentFl, "field 'contentFl'", FrameLayout.class);
    target.backGroundImg = Utils.findRequiredViewAsType(source, R.id.backGroundImg, "field 'backGroundImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.matchTypeTv = Utils.findRequiredViewAsType(source, R.id.matchTypeTv, "field 'matchTypeTv'", TextView.class);
    target.matchTimeTv = Utils.findRequiredViewAsType(source, R.id.matchTimeTv, "field 'matchTimeTv'", TextView.class);
    target.backGroundImg2 = Utils.findRequiredViewAsType(source, R.id.backGroundImg2, "field 'backGroundImg2'", ImageView.class);
    target.registerTimeTv = Utils.findRequiredViewAsType(source, R.id.registerTimeTv, "field 'registerTimeTv'", TextView.class);
    target.registerTimeTv2 = Utils.findRequiredViewAsType(source, R.id.registerTimeTv2, "field 'registerTimeTv2'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    // The button is looked up once as a plain View, cast into the Button field, kept for unbind,
    // and given the click listener. The two buttons below follow the same steps.
    view = Utils.findRequiredView(source, R.id.registerMatchTeamBtn, "field 'registerMatchTeamBtn' and method 'onClicked'");
    target.registerMatchTeamBtn = Utils.castView(view, R.id.registerMatchTeamBtn, "field 'registerMatchTeamBtn'", Button.class);
    teamBtnView = view;
    // The debouncing listener ignores a second click that follows the first too closely, so one
    // tap sends one registration.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerMatchSingleBtn, "field 'registerMatchSingleBtn' and method 'onClicked'");
    target.registerMatchSingleBtn = Utils.castView(view, R.id.registerMatchSingleBtn, "field 'registerMatchSingleBtn'", Button.class);
    singleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerMatchGroupBtn, "field 'registerMatchGroupBtn' and method 'onClicked'");
    target.registerMatchGroupBtn = Utils.castView(view, R.id.registerMatchGroupBtn, "field 'registerMatchGroupBtn'", Button.class);
    groupBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The remaining fields are looked up only; they have no listeners, so nothing extra is kept
    // for them.
    target.registerMatchLL = Utils.findRequiredViewAsType(source, R.id.registerMatchLL, "field 'registerMatchLL'", LinearLayout.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    // statusBarV is a plain View, so no cast is needed.
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchJoinDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so views used after unbind fail with a NullPointerException
    // instead of touching a dead layout.
    target.contentFl = null;
    target.backGroundImg = null;
    target.titleTv = null;
    target.matchTypeTv = null;
    target.matchTimeTv = null;
    target.backGroundImg2 = null;
    target.registerTimeTv = null;
    target.registerTimeTv2 = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.registerMatchTeamBtn = null;
    target.registerMatchSingleBtn = null;
    target.registerMatchGroupBtn = null;
    target.registerMatchLL = null;
    target.tipsTv = null;
    target.contentTv = null;
    target.recyclerView = null;
    target.scroll_view = null;
    target.statusBarV = null;

    // Detaching the listeners keeps late clicks from reaching the unbound activity.
    teamBtnView.setOnClickListener(null);
    teamBtnView = null;
    singleBtnView.setOnClickListener(null);
    singleBtnView = null;
    groupBtnView.setOnClickListener(null);
    groupBtnView = null;
  }
}
