/*
 * Binds the six views of a video grid cell into VideoHolder's fields, and unbind clears them. This
 * cell is the item ElectricContestAdapter inflates for view type 2. Some field names differ from
 * their ids: wanjUserImage is found at R.id.wanj_user_Image and wanjTextjj at R.id.wanj_textjj. A
 * rename must therefore change the id, the holder's annotation and this class together.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ElectricContestAdapter$VideoHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind nulls it, so calling unbind twice throws.
   */
  private ElectricContestAdapter.VideoHolder target;

  @UiThread
  public ElectricContestAdapter$VideoHolder_ViewBinding(ElectricContestAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // Each id must exist with the listed type. A missing view throws with the quoted field name.
    target.wanjUserImage = Utils.findRequiredViewAsType(source, R.id.wanj_user_Image, "field 'wanjUserImage'", ImageView.class);
    target.videoTimeTv = Utils.findRequiredViewAsType(source, R.id.videoTimeTv, "field 'videoTimeTv'", TextView.class);
    target.userImageIv = Utils.findRequiredViewAsType(source, R.id.userImageIv, "field 'userImageIv'", CircleImageView.class);
    target.wanjTextjj = Utils.findRequiredViewAsType(source, R.id.wanj_textjj, "field 'wanjTextjj'", TextView.class);
    target.playNumberTv = Utils.findRequiredViewAsType(source, R.id.playNumberTv, "field 'playNumberTv'", TextView.class);
    // The cell's click target is typed as FrameLayout, so the layout must use a FrameLayout, or a
    // subclass, for this id.
    target.wanjRLayout = Utils.findRequiredViewAsType(source, R.id.wanjRLayout, "field 'wanjRLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricContestAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wanjUserImage = null;
    target.videoTimeTv = null;
    target.userImageIv = null;
    target.wanjTextjj = null;
    target.playNumberTv = null;
    target.wanjRLayout = null;
  }
}
