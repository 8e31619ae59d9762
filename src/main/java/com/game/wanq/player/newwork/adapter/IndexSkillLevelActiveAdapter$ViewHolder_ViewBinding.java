/*
 * Connects an activity-card row holder to its image, title and sizing frame, then releases them on
 * unbind. The image id is taken from the support library's R class while the other two come from
 * the app's own R, and all three must resolve to views of the stated types in the inflated layout
 * or construction throws.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IndexSkillLevelActiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexSkillLevelActiveAdapter.ViewHolder target;

  @UiThread
  public IndexSkillLevelActiveAdapter$ViewHolder_ViewBinding(
      IndexSkillLevelActiveAdapter.ViewHolder target, View source) {
    this.target = target;

    target.actionImage = Utils.findRequiredViewAsType(source, R.id.action_image, "field 'actionImage'", ImageView.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, com.wanq.create.player.R.id.action_title, "field 'actionTitle'", TextView.class);
    target.containerFl = Utils.findRequiredViewAsType(source, com.wanq.create.player.R.id.containerFl, "field 'containerFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexSkillLevelActiveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of nulling the fields twice.
    this.target = null;

    target.actionImage = null;
    target.actionTitle = null;
    target.containerFl = null;
  }
}
