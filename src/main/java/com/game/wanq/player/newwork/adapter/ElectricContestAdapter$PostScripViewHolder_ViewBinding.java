/*
 * Binds the eleven views of an article card into the PostScripViewHolder fields. This card is the
 * item ElectricContestAdapter inflates for view type 1. The binding runs when the holder is
 * constructed through ButterKnife. The fields stay filled until unbind, which nulls each one so
 * the holder stops referencing the card's views.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ElectricContestAdapter$PostScripViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private ElectricContestAdapter.PostScripViewHolder target;

  @UiThread
  public ElectricContestAdapter$PostScripViewHolder_ViewBinding(ElectricContestAdapter.PostScripViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. If the post_script_item layout lacks one of these ids, or holds a
    // different widget type there, construction fails with an exception naming the field.
    target.userImgIv = Utils.findRequiredViewAsType(source, R.id.userImgIv, "field 'userImgIv'", CircleImageView.class);
    // This field is cast to Button, so the layout must hold a Button, or a subclass of it, at this
    // id.
    target.addFriendBtn = Utils.findRequiredViewAsType(source, R.id.addFriendBtn, "field 'addFriendBtn'", Button.class);
    target.moreImgIv = Utils.findRequiredViewAsType(source, R.id.moreImgIv, "field 'moreImgIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userIntroTv = Utils.findRequiredViewAsType(source, R.id.userIntroTv, "field 'userIntroTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.centerImgIv = Utils.findRequiredViewAsType(source, R.id.centerImgIv, "field 'centerImgIv'", ImageView.class);
    target.playTotalNumberTv = Utils.findRequiredViewAsType(source, R.id.playTotalNumberTv, "field 'playTotalNumberTv'", TextView.class);
    target.praiseImgIv = Utils.findRequiredViewAsType(source, R.id.praiseImgIv, "field 'praiseImgIv'", ImageView.class);
    target.commentImgIv = Utils.findRequiredViewAsType(source, R.id.commentImgIv, "field 'commentImgIv'", ImageView.class);
    target.talkPrivateImgIv = Utils.findRequiredViewAsType(source, R.id.talkPrivateImgIv, "field 'talkPrivateImgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricContestAdapter.PostScripViewHolder target = this.target;
    // Reading the field into a local, then checking and nulling it before clearing the holder,
    // makes a second call fail fast rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference is dropped so the holder no longer keeps the card's views.
    target.userImgIv = null;
    target.addFriendBtn = null;
    target.moreImgIv = null;
    target.userNameTv = null;
    target.userIntroTv = null;
    target.titleTv = null;
    target.centerImgIv = null;
    target.playTotalNumberTv = null;
    target.praiseImgIv = null;
    target.commentImgIv = null;
    target.talkPrivateImgIv = null;
  }
}
