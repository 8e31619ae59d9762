/*
 * Looks up each view that a FansAndFollowAdapter row needs inside the row view and stores it on
 * the given ViewHolder, then clears those same fields on unbind. The constructor runs once per
 * holder, from the ViewHolder's ButterKnife.bind call, and unbind may run only once after that.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FansAndFollowAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private FansAndFollowAdapter.ViewHolder target;

  @UiThread
  public FansAndFollowAdapter$ViewHolder_ViewBinding(FansAndFollowAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row layout and the view to have the given type;
    // the quoted field name is what the failure message reports.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.followBtn, "field 'followBtn'", AppCompatButton.class);
    target.moreImg = Utils.findRequiredViewAsType(source, R.id.moreImg, "field 'moreImg'", AppCompatImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", AppCompatTextView.class);
    target.userAuthenticationImg = Utils.findRequiredViewAsType(source, R.id.userAuthenticationImg, "field 'userAuthenticationImg'", AppCompatImageView.class);
    target.userTeamImg = Utils.findRequiredViewAsType(source, R.id.userTeamImg, "field 'userTeamImg'", AppCompatImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAndFollowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be released even while the holder object itself is
    // still referenced.
    target.userImg = null;
    target.followBtn = null;
    target.moreImg = null;
    target.userNameTv = null;
    target.userAuthenticationImg = null;
    target.userTeamImg = null;
    target.messageTv = null;
  }
}
