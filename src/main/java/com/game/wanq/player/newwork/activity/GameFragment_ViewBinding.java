/*
 * Connects GameFragment to its layout: the constructor looks up four views in source by id and
 * stores them in the fragment's fields, and unbind clears them again. unbind works only once,
 * because it nulls target and a second call then finds it null and throws.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  @UiThread
  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    // A missing id makes the lookup throw an IllegalStateException whose message names the field
    // passed here.
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
    target.topMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.topMenuRecyclerView, "field 'topMenuRecyclerView'", RecyclerView.class);
    target.addContainerFl = Utils.findRequiredViewAsType(source, R.id.addContainerFl, "field 'addContainerFl'", FrameLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarV = null;
    target.topMenuRecyclerView = null;
    target.addContainerFl = null;
    target.rootView = null;
  }
}
