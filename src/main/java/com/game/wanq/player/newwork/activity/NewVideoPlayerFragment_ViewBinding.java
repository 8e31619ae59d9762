/*
 * Binds the views of the NewVideoPlayerFragment layout to the fragment's fields and wires eleven
 * clickable views to its onClicked method. unbind undoes all of this. The constructor finds each
 * id in the source view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps the View in a private field, so that unbind can remove the listener
 * later. unbind may run only once: it drops the target reference, nulls every bound field, then
 * detaches each stored listener.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class NewVideoPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, and a second unbind call
   * detects that null.
   */
  private NewVideoPlayerFragment target;

  /**
   * Each of these eleven View fields holds one clickable view found in the constructor. It is kept
   * only so unbind can clear that view's click listener after the fragment's own field is already
   * null.
   */
  private View userImageView;

  private View followTvView;

  private View gameLlView;

  private View praiseImgView;

  private View commentImgView;

  private View rewordImgView;

  private View talkPrivateImgView;

  private View weChatSharedImgView;

  private View moreImgView;

  private View browseLLView;

  private View controlPlayImgView;

  /**
   * Must run on the UI thread with a source view that holds every id below. A missing id, or a
   * view of the wrong type, makes Utils throw with the quoted field name in its message, so the
   * fragment's fields and the layout must change together.
   */
  @UiThread
  public NewVideoPlayerFragment_ViewBinding(final NewVideoPlayerFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, from its lookup until its listener is set.
    View view;
    target.txCloudView = Utils.findRequiredViewAsType(source, R.id.txCloudView, "field 'txCloudView'", TXCloudVideoView.class);
    target.placeHolderImg = Utils.findRequiredViewAsType(source, R.id.placeHolderImg, "field 'placeHolderImg'", AppCompatImageView.class);
    target.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.loadImg = Utils.findRequiredViewAsType(source, R.id.loadImg, "field 'loadImg'", GifImageView.class);
    target.userLayoutLL = Utils.findRequiredViewAsType(source, R.id.userLayoutLL, "field 'userLayoutLL'", LinearLayout.class);
    // Clickable views are found as plain View first and cast afterwards, because the raw View is
    // also needed for the private field and the listener.
    view = Utils.findRequiredView(source, R.id.userImage, "field 'userImage' and method 'onClicked'");
    target.userImage = Utils.castView(view, R.id.userImage, "field 'userImage'", CircleImageView.class);
    userImageView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second tap
    // on any bound view before the next main-thread pass is ignored. Each listener passes the
    // clicked view so that onClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.followTv, "field 'followTv' and method 'onClicked'");
    target.followTv = Utils.castView(view, R.id.followTv, "field 'followTv'", AppCompatTextView.class);
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gameLl, "field 'gameLl' and method 'onClicked'");
    target.gameLl = Utils.castView(view, R.id.gameLl, "field 'gameLl'", LinearLayout.class);
    gameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'gameImg'", AppCompatImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", AppCompatTextView.class);
    target.downLoadLL = Utils.findRequiredViewAsType(source, R.id.downLoadLL, "field 'downLoadLL'", LinearLayout.class);
    // viewLine is kept as a plain View, so no cast is done.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.introTv = Utils.findRequiredViewAsType(source, R.id.introTv, "field 'introTv'", AppCompatTextView.class);
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
    target.commentNumberTv = Utils.findRequiredViewAsType(source, R.id.commentNumberTv, "field 'commentNumberTv'", AppCompatTextView.class);
    target.toolBarLl = Utils.findRequiredViewAsType(source, R.id.toolBarLl, "field 'toolBarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.praiseImg, "field 'praiseImg' and method 'onClicked'");
    target.praiseImg = Utils.castView(view, R.id.praiseImg, "field 'praiseImg'", AppCompatImageView.class);
    praiseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentImg, "field 'commentImg' and method 'onClicked'");
    target.commentImg = Utils.castView(view, R.id.commentImg, "field 'commentImg'", AppCompatImageView.class);
    commentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rewordImg, "field 'rewordImg' and method 'onClicked'");
    target.rewordImg = Utils.castView(view, R.id.rewordImg, "field 'rewordImg'", AppCompatImageView.class);
    rewordImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.badgeFl = Utils.findRequiredViewAsType(source, R.id.badgeFl, "field 'badgeFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.talkPrivateImg, "field 'talkPrivateImg' and method 'onClicked'");
    target.talkPrivateImg = Utils.castView(view, R.id.talkPrivateImg, "field 'talkPrivateImg'", AppCompatImageView.class);
    talkPrivateImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChatSharedImg, "field 'weChatSharedImg' and method 'onClicked'");
    target.weChatSharedImg = Utils.castView(view, R.id.weChatSharedImg, "field 'weChatSharedImg'", AppCompatImageView.class);
    weChatSharedImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreImg, "field 'moreImg' and method 'onClicked'");
    target.moreImg = Utils.castView(view, R.id.moreImg, "field 'moreImg'", AppCompatImageView.class);
    moreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.browseLL, "field 'browseLL' and method 'onClicked'");
    target.browseLL = Utils.castView(view, R.id.browseLL, "field 'browseLL'", LinearLayout.class);
    browseLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.controlPlayImg, "field 'controlPlayImg' and method 'onClicked'");
    target.controlPlayImg = Utils.castView(view, R.id.controlPlayImg, "field 'controlPlayImg'", AppCompatImageView.class);
    controlPlayImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The remaining fields are display-only and get no listener.
    target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", SeekBar.class);
    target.totalTimeTv = Utils.findRequiredViewAsType(source, R.id.totalTimeTv, "field 'totalTimeTv'", AppCompatTextView.class);
    target.dianzanshiti = Utils.findRequiredViewAsType(source, R.id.dianzanshiti, "field 'dianzanshiti'", AppCompatImageView.class);
    target.dashangjinbiDa = Utils.findRequiredViewAsType(source, R.id.dashangjinbiDa, "field 'dashangjinbiDa'", AppCompatImageView.class);
  }

  /**
   * Clears the binding; a second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewVideoPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what makes the guard above fire on every later call.
    this.target = null;

    // After these assignments the fragment holds no references to the bound views.
    target.txCloudView = null;
    target.placeHolderImg = null;
    target.topLL = null;
    target.titleTv = null;
    target.loadImg = null;
    target.userLayoutLL = null;
    target.userImage = null;
    target.userName = null;
    target.followTv = null;
    target.gameLl = null;
    target.gameImg = null;
    target.gameNameTv = null;
    target.downLoadLL = null;
    target.viewLine = null;
    target.introTv = null;
    target.bottomLL = null;
    target.commentNumberTv = null;
    target.toolBarLl = null;
    target.praiseImg = null;
    target.commentImg = null;
    target.rewordImg = null;
    target.badgeFl = null;
    target.talkPrivateImg = null;
    target.weChatSharedImg = null;
    target.moreImg = null;
    target.browseLL = null;
    target.controlPlayImg = null;
    target.timeSeekBar = null;
    target.totalTimeTv = null;
    target.dianzanshiti = null;
    target.dashangjinbiDa = null;

    // Listeners are removed through the stored views because the fragment's fields are null by
    // now. Each anonymous listener holds the target, so leaving one set would keep the fragment
    // reachable from its view.
    userImageView.setOnClickListener(null);
    userImageView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
    gameLlView.setOnClickListener(null);
    gameLlView = null;
    praiseImgView.setOnClickListener(null);
    praiseImgView = null;
    commentImgView.setOnClickListener(null);
    commentImgView = null;
    rewordImgView.setOnClickListener(null);
    rewordImgView = null;
    talkPrivateImgView.setOnClickListener(null);
    talkPrivateImgView = null;
    weChatSharedImgView.setOnClickListener(null);
    weChatSharedImgView = null;
    moreImgView.setOnClickListener(null);
    moreImgView = null;
    browseLLView.setOnClickListener(null);
    browseLLView = null;
    controlPlayImgView.setOnClickListener(null);
    controlPlayImgView = null;
  }
}
