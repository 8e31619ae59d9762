/*
 * Looks up the search screen's views in a layout and assigns them to fields of SearchActivity,
 * then routes clicks on six of those views to the activity's single onViewClicked method. The
 * constructor does all the binding. unbind undoes it and may be called only once. The six private
 * View fields exist so unbind can still reach the click views after the activity's fields are
 * cleared.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; unbind sets it to null, and a null value is how a
   * second unbind call is detected.
   */
  private SearchActivity target;

  /**
   * Kept for every view that has a click listener, including backImg, which has no activity field,
   * so unbind can detach each listener.
   */
  private View viewSearchImg;

  private View viewSearchGameTv;

  private View viewSearchTeamTv;

  private View viewSearchPlayerTv;

  private View viewSearchVideoTv;

  private View viewBackImg;

  /**
   * Each required lookup throws if the id is absent from source, and the quoted description names
   * the field or method in the error. So the layout must contain every one of these ids before the
   * activity can start.
   */
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBarV'");
    // One lookup serves both the searchImg field and the click handler. castView then checks that
    // the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.searchImg, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.searchImg, "field 'searchImg'", ImageView.class);
    viewSearchImg = view;
    // Every click listener here forwards the tapped view to onViewClicked, which must then branch
    // on the view's id. The debouncing base class ignores a tap that arrives right after another
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchGameTv, "field 'searchGameTv' and method 'onViewClicked'");
    target.searchGameTv = Utils.castView(view, R.id.searchGameTv, "field 'searchGameTv'", TextView.class);
    viewSearchGameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTeamTv, "field 'searchTeamTv' and method 'onViewClicked'");
    target.searchTeamTv = Utils.castView(view, R.id.searchTeamTv, "field 'searchTeamTv'", TextView.class);
    viewSearchTeamTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchPlayerTv, "field 'searchPlayerTv' and method 'onViewClicked'");
    target.searchPlayerTv = Utils.castView(view, R.id.searchPlayerTv, "field 'searchPlayerTv'", TextView.class);
    viewSearchPlayerTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchVideoTv, "field 'searchVideoTv' and method 'onViewClicked'");
    target.searchVideoTv = Utils.castView(view, R.id.searchVideoTv, "field 'searchVideoTv'", TextView.class);
    viewSearchVideoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentTypeLL = Utils.findRequiredViewAsType(source, R.id.contentTypeLL, "field 'contentTypeLL'", LinearLayout.class);
    // backImg is bound only for its click. The activity gets no field for it, so only viewBackImg
    // keeps the reference.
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
   * Clears the target reference before anything else, so a repeated call fails fast with the
   * exception instead of nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.searchImg = null;
    target.searchEditText = null;
    target.searchGameTv = null;
    target.searchTeamTv = null;
    target.searchPlayerTv = null;
    target.searchVideoTv = null;
    target.contentTypeLL = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep the activity reachable.
    viewSearchImg.setOnClickListener(null);
    viewSearchImg = null;
    viewSearchGameTv.setOnClickListener(null);
    viewSearchGameTv = null;
    viewSearchTeamTv.setOnClickListener(null);
    viewSearchTeamTv = null;
    viewSearchPlayerTv.setOnClickListener(null);
    viewSearchPlayerTv = null;
    viewSearchVideoTv.setOnClickListener(null);
    viewSearchVideoTv = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
