/*
 * Binds the eight view fields of UserApplyListAdapter.ViewHolder to views looked up by id in one
 * inflated list item, and clears them again on unbind. The constructor runs once per holder, from
 * the ViewHolder's ButterKnife.bind call, and fills each field. unbind is meant to be called once:
 * it drops its holder reference first, then nulls every field it set.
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

public class UserApplyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private UserApplyListAdapter.ViewHolder holder;

  @UiThread
  public UserApplyListAdapter$ViewHolder_ViewBinding(UserApplyListAdapter.ViewHolder holder, View view) {
    this.holder = holder;
    // Each lookup throws if the layout has no view with this id or the view is not of the given
    // class; the quoted field name is used in that error message.
    holder.userImageView = Utils.findRequiredViewAsType(view, R.id.userImageView, "field 'userImageView'", CircleImageView.class);
    holder.userNameTv = Utils.findRequiredViewAsType(view, R.id.userNameTv, "field 'userNameTv'", AppCompatTextView.class);
    holder.userAuthenticationImg = Utils.findRequiredViewAsType(view, R.id.userAuthenticationImg, "field 'userAuthenticationImg'", AppCompatImageView.class);
    holder.userTeamImg = Utils.findRequiredViewAsType(view, R.id.userTeamImg, "field 'userTeamImg'", AppCompatImageView.class);
    holder.userRequestTimeTv = Utils.findRequiredViewAsType(view, R.id.userRequestTimeTv, "field 'userRequestTimeTv'", AppCompatTextView.class);
    holder.userTeamTv = Utils.findRequiredViewAsType(view, R.id.userTeamTv, "field 'userTeamTv'", AppCompatTextView.class);
    holder.confirmBtn = Utils.findRequiredViewAsType(view, R.id.confirmBtn, "field 'confirmBtn'", AppCompatButton.class);
    holder.deleteBtn = Utils.findRequiredViewAsType(view, R.id.deleteBtn, "field 'deleteBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserApplyListAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call fail at the
    // check above.
    this.holder = null;
    holder.userImageView = null;
    holder.userNameTv = null;
    holder.userAuthenticationImg = null;
    holder.userTeamImg = null;
    holder.userRequestTimeTv = null;
    holder.userTeamTv = null;
    holder.confirmBtn = null;
    holder.deleteBtn = null;
  }
}
