/*
 * Looks up the activity's container and status-bar views by id in the constructor, and unbind
 * clears both fields again. The findRequired calls fail if either id is missing from the source
 * view.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class OtherCentersActivity_ViewBinding implements Unbinder {
  private OtherCentersActivity target;

  @UiThread
  public OtherCentersActivity_ViewBinding(OtherCentersActivity target, View source) {
    this.target = target;

    target.mYFLayout = Utils.findRequiredViewAsType(source, R.id.mYFLayout, "field 'mYFLayout'", FrameLayout.class);
    target.statusBarV = Utils.findRequiredView(source, R.id.statusBarV, "field 'statusBarV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherCentersActivity target = this.target;
    // A second unbind throws, because the first call sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYFLayout = null;
    target.statusBarV = null;
  }
}
