/*
 * Binds the nine view fields of NoticeMessageAdapter.ViewHolder to views in a notice row and
 * releases them again. ButterKnife.bind in the holder's constructor creates it. The constructor
 * fills every field from the row; unbind clears the same fields once and drops its reference to
 * the holder.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoticeMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeMessageAdapter.ViewHolder target;

  @UiThread
  public NoticeMessageAdapter$ViewHolder_ViewBinding(NoticeMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // titleImg must be a CircleImageView. Each lookup throws if its id is missing or the view has
    // a different type, and names the field in the message.
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.titleImg, "field 'titleImg'", CircleImageView.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", ImageView.class);
    target.headerFl = Utils.findRequiredViewAsType(source, R.id.headerFl, "field 'headerFl'", FrameLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
    target.conDescTv = Utils.findRequiredViewAsType(source, R.id.conDescTv, "field 'conDescTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    // All nine lookups run before the constructor returns, so a layout that lacks any of these ids
    // fails when the holder is created, not when it is bound.
    target.listIteaseLayout = Utils.findRequiredViewAsType(source, R.id.list_itease_layout, "field 'listIteaseLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeMessageAdapter.ViewHolder target = this.target;
    // Repeated unbind calls throw, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder no longer holds its views, and binding data to it would fail.
    target.titleImg = null;
    target.unreadMsgNumber = null;
    target.headerFl = null;
    target.nameTv = null;
    target.messageTv = null;
    target.descriptionTv = null;
    target.conDescTv = null;
    target.timeTv = null;
    target.listIteaseLayout = null;
  }
}
