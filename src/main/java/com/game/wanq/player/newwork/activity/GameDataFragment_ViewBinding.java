/*
 * Binds the game-data fragment's radar chart, score texts, progress bars and tab container from
 * required ids in the inflated root. All of these are plain field bindings with no click
 * listeners, so `unbind` only nulls the seven fields. Like the other bindings, it refuses a second
 * `unbind`.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.wanq.player.newwork.view.RadarCobView;
import com.wanq.create.player.R;

public class GameDataFragment_ViewBinding implements Unbinder {
  private GameDataFragment target;

  @UiThread
  public GameDataFragment_ViewBinding(GameDataFragment target, View source) {
    this.target = target;

    target.radarCobView = Utils.findRequiredViewAsType(source, R.id.radarCobView, "field 'radarCobView'", RadarCobView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.scoreText, "field 'scoreText'", TextView.class);
    target.scoreBar = Utils.findRequiredViewAsType(source, R.id.scoreBar, "field 'scoreBar'", ProgressBar.class);
    target.lectricTitleText = Utils.findRequiredViewAsType(source, R.id.lectricTitleText, "field 'lectricTitleText'", TextView.class);
    target.lectricCText = Utils.findRequiredViewAsType(source, R.id.lectricCText, "field 'lectricCText'", TextView.class);
    target.lectricCBar = Utils.findRequiredViewAsType(source, R.id.lectricCBar, "field 'lectricCBar'", ProgressBar.class);
    target.viewFrame = Utils.findRequiredViewAsType(source, R.id.viewFrame, "field 'viewFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy and early null make a repeated call fail with `IllegalStateException` before
    // any field is touched.
    GameDataFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.radarCobView = null;
    target.scoreText = null;
    target.scoreBar = null;
    target.lectricTitleText = null;
    target.lectricCText = null;
    target.lectricCBar = null;
    target.viewFrame = null;
  }
}
