/*
 * Binds the widgets of a video player detail fragment's layout to the fragment's fields and
 * connects twelve of them to click handling. The constructor looks up each view by ID in the given
 * root view, checks its type, stores it in the matching field of the fragment, and for clickable
 * views installs a debouncing listener that calls the fragment's single onClicked method. The
 * clickable views are also kept in this object so that unbind can later remove their listeners and
 * null every fragment field, which can be done only once.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The fragment creates one instance per inflated view and keeps it as an Unbinder, so unbind must
 * be called before the views are discarded.
 */
public class NewVideoPlayerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here as its sign that
   * bindings were already cleared.
   */
  private NewVideoPlayerDetailFragment target;

  /**
   * Holds the clickable views apart from the fragment's fields, so unbind can still reach and
   * detach their listeners after it has set the fragment's fields to null.
   */
  private View txCloudViewClickable;
  private View userImageClickable;
  private View followTvClickable;
  private View gameLlClickable;
  private View praiseImgClickable;
  private View commentImgClickable;
  private View rewordImgClickable;
  private View talkPrivateImgClickable;
  private View weChatSharedImgClickable;
  private View moreImgClickable;
  private View browseLLClickable;
  private View controlPlayImgClickable;

  /**
   * Must run on the main thread, and source must contain every ID listed here; if a lookup or type
   * check fails, an exception leaves the fragment partly bound.
   */
  @UiThread
  public NewVideoPlayerDetailFragment_ViewBinding(final NewVideoPlayerDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message ButterKnife throws when the ID is
    // missing from source, naming both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.txCloudView, "field 'txCloudView' and method 'onClicked'");
    // castView throws if the found view is not a TXCloudVideoView, instead of failing later at the
    // fragment's first use.
    target.txCloudView = Utils.castView(view, R.id.txCloudView, "field 'txCloudView'", TXCloudVideoView.class);
    txCloudViewClickable = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's debounce is
    // still pending, so a fast double tap runs onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view is routed to this same method, so the fragment must tell them apart
        // by the clicked view, for example by its ID.
        target.onClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; views bound this way
    // get no listener and have no clickable field to clear.
    target.placeHolderImg = Utils.findRequiredViewAsType(source, R.id.placeHolderImg, "field 'placeHolderImg'", AppCompatImageView.class);
    target.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.loadImg = Utils.findRequiredViewAsType(source, R.id.loadImg, "field 'loadImg'", GifImageView.class);
    target.userLayoutLL = Utils.findRequiredViewAsType(source, R.id.userLayoutLL, "field 'userLayoutLL'", LinearLayout.class);
    // Same pattern as above: look up, cast, keep a reference for unbind, then attach the shared
    // debounced handler.
    view = Utils.findRequiredView(source, R.id.userImage, "field 'userImage' and method 'onClicked'");
    target.userImage = Utils.castView(view, R.id.userImage, "field 'userImage'", CircleImageView.class);
    userImageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.followTv, "field 'followTv' and method 'onClicked'");
    target.followTv = Utils.castView(view, R.id.followTv, "field 'followTv'", AppCompatTextView.class);
    followTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    // gameLl is a LinearLayout, so a click anywhere inside it that no child consumes reaches
    // onClicked.
    view = Utils.findRequiredView(source, R.id.gameLl, "field 'gameLl' and method 'onClicked'");
    target.gameLl = Utils.castView(view, R.id.gameLl, "field 'gameLl'", LinearLayout.class);
    gameLlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'gameImg'", AppCompatImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", AppCompatTextView.class);
    target.downLoadLL = Utils.findRequiredViewAsType(source, R.id.downLoadLL, "field 'downLoadLL'", LinearLayout.class);
    // viewLine is kept as a plain View, so no cast is done and any view type with this ID is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.introTv = Utils.findRequiredViewAsType(source, R.id.introTv, "field 'introTv'", AppCompatTextView.class);
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
    target.commentNumberTv = Utils.findRequiredViewAsType(source, R.id.commentNumberTv, "field 'commentNumberTv'", AppCompatTextView.class);
    target.toolBarLl = Utils.findRequiredViewAsType(source, R.id.toolBarLl, "field 'toolBarLl'", LinearLayout.class);
    // Each view in the toolbar row below gets its own listener object, but all of them end in the
    // same onClicked call.
    view = Utils.findRequiredView(source, R.id.praiseImg, "field 'praiseImg' and method 'onClicked'");
    target.praiseImg = Utils.castView(view, R.id.praiseImg, "field 'praiseImg'", AppCompatImageView.class);
    praiseImgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentImg, "field 'commentImg' and method 'onClicked'");
    target.commentImg = Utils.castView(view, R.id.commentImg, "field 'commentImg'", AppCompatImageView.class);
    commentImgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rewordImg, "field 'rewordImg' and method 'onClicked'");
    target.rewordImg = Utils.castView(view, R.id.rewordImg, "field 'rewordImg'", AppCompatImageView.class);
    rewordImgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    // badgeFl is only bound, with no click handling, unlike its neighbours.
    target.badgeFl = Utils.findRequiredViewAsType(source, R.id.badgeFl, "field 'badgeFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.talkPrivateImg, "field 'talkPrivateImg' and method 'onClicked'");
    target.talkPrivateImg = Utils.castView(view, R.id.talkPrivateImg, "field 'talkPrivateImg'", AppCompatImageView.class);
    talkPrivateImgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChatSharedImg, "field 'weChatSharedImg' and method 'onClicked'");
    target.weChatSharedImg = Utils.castView(view, R.id.weChatSharedImg, "field 'weChatSharedImg'", AppCompatImageView.class);
    weChatSharedImgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreImg, "field 'moreImg' and method 'onClicked'");
    target.moreImg = Utils.castView(view, R.id.moreImg, "field 'moreImg'", AppCompatImageView.class);
    moreImgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.browseLL, "field 'browseLL' and method 'onClicked'");
    target.browseLL = Utils.castView(view, R.id.browseLL, "field 'browseLL'", LinearLayout.class);
    browseLLClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    // controlPlayImg is the last clickable view set up; it is also the last one detached in
    // unbind.
    view = Utils.findRequiredView(source, R.id.controlPlayImg, "field 'controlPlayImg' and method 'onClicked'");
    target.controlPlayImg = Utils.castView(view, R.id.controlPlayImg, "field 'controlPlayImg'", AppCompatImageView.class);
    controlPlayImgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    // timeSeekBar gets no listener here; unbind removes only the click listeners set in this
    // constructor, so any seek listener set by the fragment stays attached.
    target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", AppCompatSeekBar.class);
    target.totalTimeTv = Utils.findRequiredViewAsType(source, R.id.totalTimeTv, "field 'totalTimeTv'", AppCompatTextView.class);
    target.dianzanshiti = Utils.findRequiredViewAsType(source, R.id.dianzanshiti, "field 'dianzanshiti'", AppCompatImageView.class);
    target.dashangjinbiDa = Utils.findRequiredViewAsType(source, R.id.dashangjinbiDa, "field 'dashangjinbiDa'", AppCompatImageView.class);
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this version, or the fields and
   * listeners below would not be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewVideoPlayerDetailFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The guard is cleared first, so even if a later step throws, the next call is still refused.
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view tree; fragment code
    // that runs after unbind must check these fields for null.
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

    // Each anonymous listener captures the fragment, so removing them stops the views from keeping
    // the fragment reachable, and the clickable references are then dropped too.
    txCloudViewClickable.setOnClickListener(null);
    txCloudViewClickable = null;
    userImageClickable.setOnClickListener(null);
    userImageClickable = null;
    followTvClickable.setOnClickListener(null);
    followTvClickable = null;
    gameLlClickable.setOnClickListener(null);
    gameLlClickable = null;
    praiseImgClickable.setOnClickListener(null);
    praiseImgClickable = null;
    commentImgClickable.setOnClickListener(null);
    commentImgClickable = null;
    rewordImgClickable.setOnClickListener(null);
    rewordImgClickable = null;
    talkPrivateImgClickable.setOnClickListener(null);
    talkPrivateImgClickable = null;
    weChatSharedImgClickable.setOnClickListener(null);
    weChatSharedImgClickable = null;
    moreImgClickable.setOnClickListener(null);
    moreImgClickable = null;
    browseLLClickable.setOnClickListener(null);
    browseLLClickable = null;
    controlPlayImgClickable.setOnClickListener(null);
    controlPlayImgClickable = null;
  }
}
