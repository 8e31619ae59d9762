/*
 * Copies every view of a video row's layout into the matching field of
 * VideoDetailAdapter.ViewHolder, and clears those fields again on unbind. The class name is the
 * holder's binary class name plus _ViewBinding, which is the name ButterKnife.bind looks up when
 * the holder's constructor calls it. The constructor resolves each id under the given source view.
 * ButterKnife's required lookups throw an IllegalStateException naming the field when an id is
 * missing, and findRequiredViewAsType also fails when the view is not of the requested class.
 * unbind may be called once per binding, and the held holder reference is what lets a second call
 * be detected.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.game.wanq.player.newwork.media.PlayTextureView;
import com.game.wanq.player.newwork.media.VideoTouchView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. unbind sets it to null, and that null is the mark that the
   * bindings are already cleared.
   */
  private VideoDetailAdapter.ViewHolder holder;

  @UiThread
  public VideoDetailAdapter$ViewHolder_ViewBinding(VideoDetailAdapter.ViewHolder holder,
      View source) {
    // Stored before the lookups so that unbind can later reach the same holder.
    this.holder = holder;

    // The quoted text only appears in the exception message when the lookup fails. The class
    // argument is the type the found view is checked against and returned as.
    holder.playTextureView = Utils.findRequiredViewAsType(source, R.id.playTextureView, "field 'playTextureView'", PlayTextureView.class);
    holder.videoTouchView = Utils.findRequiredViewAsType(source, R.id.videoTouchView, "field 'videoTouchView'", VideoTouchView.class);
    holder.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    holder.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    holder.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    holder.createTimeTv = Utils.findRequiredViewAsType(source, R.id.createTimeTv, "field 'createTimeTv'", TextView.class);
    holder.userLayoutLL = Utils.findRequiredViewAsType(source, R.id.userLayoutLL, "field 'userLayoutLL'", LinearLayout.class);
    holder.gameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'gameImg'", ImageView.class);
    holder.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    // Field name and resource id differ here: gameLl is found under R.id.game_ll.
    holder.gameLl = Utils.findRequiredViewAsType(source, R.id.game_ll, "field 'gameLl'", LinearLayout.class);
    // viewLine is declared as a plain View, so it uses findRequiredView with no type check.
    holder.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    holder.introTv = Utils.findRequiredViewAsType(source, R.id.introTv, "field 'introTv'", TextView.class);
    holder.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'", LinearLayout.class);
    holder.commentNumerTv = Utils.findRequiredViewAsType(source, R.id.commentNumerTv, "field 'commentNumerTv'", TextView.class);
    holder.praiseImg = Utils.findRequiredViewAsType(source, R.id.praiseImg, "field 'praiseImg'", ImageView.class);
    holder.commentImg = Utils.findRequiredViewAsType(source, R.id.commentImg, "field 'commentImg'", ImageView.class);
    holder.rewordImg = Utils.findRequiredViewAsType(source, R.id.rewordImg, "field 'rewordImg'", ImageView.class);
    holder.talkPrivateImg = Utils.findRequiredViewAsType(source, R.id.talkPrivateImg, "field 'talkPrivateImg'", ImageView.class);
    holder.weChatSharImg = Utils.findRequiredViewAsType(source, R.id.weChatSharImg, "field 'weChatSharImg'", ImageView.class);
    holder.moreImg = Utils.findRequiredViewAsType(source, R.id.moreImg, "field 'moreImg'", ImageView.class);
    holder.toolBarLL = Utils.findRequiredViewAsType(source, R.id.toolBarLL, "field 'toolBarLL'", LinearLayout.class);
    holder.controlPlayImg = Utils.findRequiredViewAsType(source, R.id.controlPlayImg, "field 'controlPlayImg'", ImageView.class);
    holder.totalTimeTv = Utils.findRequiredViewAsType(source, R.id.totalTimeTv, "field 'totalTimeTv'", TextView.class);
    holder.timeSeekbar = Utils.findRequiredViewAsType(source, R.id.timeSeekbar, "field 'timeSeekbar'", SeekBar.class);
    holder.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
    holder.dianzanshiti = Utils.findRequiredViewAsType(source, R.id.dianzanshiti, "field 'dianzanshiti'", ImageView.class);
    holder.dashangjinbiDa = Utils.findRequiredViewAsType(source, R.id.dashangjinbiDa, "field 'dashangjinbiDa'", ImageView.class);
    holder.placeHolderImg = Utils.findRequiredViewAsType(source, R.id.placeHolderImg, "field 'placeHolderImg'", ImageView.class);
    holder.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    holder.downLoadLL = Utils.findRequiredViewAsType(source, R.id.downLoadLL, "field 'downLoadLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local first so the field can be cleared before the holder's fields are; a
    // second unbind then finds null and throws.
    VideoDetailAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling every field drops the holder's references to the row's views.
    holder.playTextureView = null;
    holder.videoTouchView = null;
    holder.titleTv = null;
    holder.userImage = null;
    holder.userName = null;
    holder.createTimeTv = null;
    holder.userLayoutLL = null;
    holder.gameImg = null;
    holder.gameNameTv = null;
    holder.gameLl = null;
    holder.viewLine = null;
    holder.introTv = null;
    holder.topLL = null;
    holder.commentNumerTv = null;
    holder.praiseImg = null;
    holder.commentImg = null;
    holder.rewordImg = null;
    holder.talkPrivateImg = null;
    holder.weChatSharImg = null;
    holder.moreImg = null;
    holder.toolBarLL = null;
    holder.controlPlayImg = null;
    holder.totalTimeTv = null;
    holder.timeSeekbar = null;
    holder.bottomLL = null;
    holder.dianzanshiti = null;
    holder.dashangjinbiDa = null;
    holder.placeHolderImg = null;
    holder.progressBar = null;
    holder.downLoadLL = null;
  }
}
