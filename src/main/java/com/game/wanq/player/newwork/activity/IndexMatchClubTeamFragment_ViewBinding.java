/*
 * Connects IndexMatchClubTeamFragment to its layout: the constructor looks up the RecyclerView and
 * three LinearLayouts by id, stores them in the fragment's fields, and routes clicks on those
 * layouts and on quicklyTv to onClickedView through debouncing listeners. unbind undoes this by
 * nulling the fragment's fields and removing each listener, and it throws if it is called a second
 * time.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class IndexMatchClubTeamFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the bindings as already cleared.
   */
  private IndexMatchClubTeamFragment target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View clubLl;
  private View gameLl;
  private View attributeLl;
  private View quicklyTv;

  @UiThread
  public IndexMatchClubTeamFragment_ViewBinding(final IndexMatchClubTeamFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the id is missing from
    // the layout or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clubLl, "field 'clubLl' and method 'onClickedView'");
    target.clubLl = Utils.castView(view, R.id.clubLl, "field 'clubLl'", LinearLayout.class);
    clubLl = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens one popup rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gameLl, "field 'gameLl' and method 'onClickedView'");
    target.gameLl = Utils.castView(view, R.id.gameLl, "field 'gameLl'", LinearLayout.class);
    gameLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attributeLl, "field 'attributeLl' and method 'onClickedView'");
    target.attributeLl = Utils.castView(view, R.id.attributeLl, "field 'attributeLl'", LinearLayout.class);
    attributeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    // quicklyTv gets a listener only; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.quicklyTv, "method 'onClickedView'");
    quicklyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMatchClubTeamFragment target = this.target;
    // The target is read into a local before the field is cleared, so the fragment's fields can
    // still be nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.clubLl = null;
    target.gameLl = null;
    target.attributeLl = null;

    clubLl.setOnClickListener(null);
    clubLl = null;
    gameLl.setOnClickListener(null);
    gameLl = null;
    attributeLl.setOnClickListener(null);
    attributeLl = null;
    quicklyTv.setOnClickListener(null);
    quicklyTv = null;
  }
}
