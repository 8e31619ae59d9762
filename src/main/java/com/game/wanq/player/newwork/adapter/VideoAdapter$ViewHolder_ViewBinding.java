/*
 * Binds the named views of a VideoAdapter.ViewHolder from its row layout and later releases them.
 * The constructor looks up each view id in the inflated row and stores it into the holder's public
 * fields. unbind() clears those same fields and marks the binding used up, so it must run at most
 * once, after the constructor.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.wanq.player.newwork.media.PlayTextureView;
import com.game.wanq.player.newwork.media.VideoTouchView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind(), which is how a second unbind() call is
   * detected.
   */
  private VideoAdapter.ViewHolder target;

  @UiThread
  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row by id and checks the view type; the quoted field name goes into
    // the error ButterKnife raises when the view is absent or of another type, so a layout missing
    // any of these ids fails at construction rather than at first use.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'", RelativeLayout.class);
    target.playTextureView = Utils.findRequiredViewAsType(source, R.id.playTextureView, "field 'playTextureView'", PlayTextureView.class);
    target.videoTouchView = Utils.findRequiredViewAsType(source, R.id.videoTouchView, "field 'videoTouchView'", VideoTouchView.class);
    target.placeHolderImg = Utils.findRequiredViewAsType(source, R.id.placeHolderImg, "field 'placeHolderImg'", ImageView.class);
    target.praiseImg = Utils.findRequiredViewAsType(source, R.id.praiseImg, "field 'praiseImg'", ImageView.class);
    target.commentImg = Utils.findRequiredViewAsType(source, R.id.commentImg, "field 'commentImg'", ImageView.class);
    target.rewordImg = Utils.findRequiredViewAsType(source, R.id.rewordImg, "field 'rewordImg'", ImageView.class);
    target.talkPrivateImg = Utils.findRequiredViewAsType(source, R.id.talkPrivateImg, "field 'talkPrivateImg'", ImageView.class);
    target.dianzanshiti = Utils.findRequiredViewAsType(source, R.id.dianzanshiti, "field 'dianzanshiti'", ImageView.class);
    target.dashangjinbiDa = Utils.findRequiredViewAsType(source, R.id.dashangjinbiDa, "field 'dashangjinbiDa'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    // A second unbind() throws here instead of silently clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the holder's references to the row's views, in the same set
    // of fields the constructor assigned.
    target.userImage = null;
    target.userName = null;
    target.topLL = null;
    target.playTextureView = null;
    target.videoTouchView = null;
    target.placeHolderImg = null;
    target.praiseImg = null;
    target.commentImg = null;
    target.rewordImg = null;
    target.talkPrivateImg = null;
    target.dianzanshiti = null;
    target.dashangjinbiDa = null;
    target.progressBar = null;
  }
}
