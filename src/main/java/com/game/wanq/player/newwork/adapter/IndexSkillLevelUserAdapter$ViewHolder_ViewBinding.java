/*
 * Connects a ranked-member row holder to its round avatar, rank text and invitation card, then
 * releases them on unbind. All three ids come from the app's R class and must resolve to views of
 * these types in the row layout, or construction throws. unbind clears the target before the
 * fields, so a second call throws.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IndexSkillLevelUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexSkillLevelUserAdapter.ViewHolder target;

  @UiThread
  public IndexSkillLevelUserAdapter$ViewHolder_ViewBinding(IndexSkillLevelUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.orderTv, "field 'orderTv'", TextView.class);
    target.invitationCard = Utils.findRequiredViewAsType(source, R.id.invitationCard, "field 'invitationCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexSkillLevelUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.orderTv = null;
    target.invitationCard = null;
  }
}
