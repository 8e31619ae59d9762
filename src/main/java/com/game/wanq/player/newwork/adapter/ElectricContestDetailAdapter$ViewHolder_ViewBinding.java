/*
 * Binds the fourteen views of one contest row into the fields of
 * ElectricContestDetailAdapter.ViewHolder, and later releases them. The constructor runs once per
 * holder. It finds each view by id inside the inflated row and stores it in the holder field of
 * the same name. unbind must come after construction and can run only once, because it nulls both
 * its own target link and every field the constructor set.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ElectricContestDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ElectricContestDetailAdapter.ViewHolder target;

  @UiThread
  public ElectricContestDetailAdapter$ViewHolder_ViewBinding(
      ElectricContestDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the subtree of source for the id and casts the view to the given class.
    // ButterKnife throws an IllegalStateException quoting the field text if the id is absent or
    // the view has another type, so a layout edit that drops or retypes any of these ids fails
    // here, when the holder is created.
    target.userImgIv = Utils.findRequiredViewAsType(source, R.id.userImgIv, "field 'userImgIv'", CircleImageView.class);
    target.addFriendBtn = Utils.findRequiredViewAsType(source, R.id.addFriendBtn, "field 'addFriendBtn'", Button.class);
    target.moreImgIv = Utils.findRequiredViewAsType(source, R.id.moreImgIv, "field 'moreImgIv'", ImageView.class);
    target.operationLL = Utils.findRequiredViewAsType(source, R.id.operationLL, "field 'operationLL'", LinearLayout.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userIntroTv = Utils.findRequiredViewAsType(source, R.id.userIntroTv, "field 'userIntroTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.centerImgIv = Utils.findRequiredViewAsType(source, R.id.centerImgIv, "field 'centerImgIv'", ImageView.class);
    target.competitionResultTv = Utils.findRequiredViewAsType(source, R.id.competitionResultTv, "field 'competitionResultTv'", TextView.class);
    target.competitionResultLL = Utils.findRequiredViewAsType(source, R.id.competitionResultLL, "field 'competitionResultLL'", LinearLayout.class);
    target.playTotalNumberTv = Utils.findRequiredViewAsType(source, R.id.playTotalNumberTv, "field 'playTotalNumberTv'", TextView.class);
    target.praiseImgIv = Utils.findRequiredViewAsType(source, R.id.praiseImgIv, "field 'praiseImgIv'", ImageView.class);
    target.commentImgIv = Utils.findRequiredViewAsType(source, R.id.commentImgIv, "field 'commentImgIv'", ImageView.class);
    target.talkPrivateImgIv = Utils.findRequiredViewAsType(source, R.id.talkPrivateImgIv, "field 'talkPrivateImgIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ElectricContestDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder link first is what arms the guard above for any later call.
    this.target = null;

    // Nulling the fields lets the row's views be collected even while the holder object is still
    // referenced, so the holder must not use these fields after unbind.
    target.userImgIv = null;
    target.addFriendBtn = null;
    target.moreImgIv = null;
    target.operationLL = null;
    target.userNameTv = null;
    target.userIntroTv = null;
    target.titleTv = null;
    target.centerImgIv = null;
    target.competitionResultTv = null;
    target.competitionResultLL = null;
    target.playTotalNumberTv = null;
    target.praiseImgIv = null;
    target.commentImgIv = null;
    target.talkPrivateImgIv = null;
  }
}
