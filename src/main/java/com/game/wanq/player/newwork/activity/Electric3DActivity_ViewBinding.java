/*
 * Wires the views of the Electric3DActivity layout into that activity's fields and routes taps on
 * seven of them to its single onViewClicked handler, which tells them apart by view id. The
 * constructor looks up each required id under the given root view, casts it to the field's type
 * and assigns it. unbind later nulls those fields and detaches the click listeners. The seven
 * views that get a listener are also held in fields of this object, because four of them (backImg,
 * searchImgIv, hideMoreFl, singleFl) have no field on the activity, and unbind needs all seven to
 * remove the listeners.
 */
package com.game.wanq.player.newwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * One instance is tied to one activity. target stays set until unbind runs once, and a second
 * unbind then throws.
 */
public class Electric3DActivity_ViewBinding implements Unbinder {
  private Electric3DActivity target;

  /**
   * Kept only so unbind can clear this view's listener after the activity's own txCloudVideoView
   * field has been nulled.
   */
  private View viewVideoView;

  private View viewBrowseLL;

  private View viewFollowTv;

  private View viewBackImg;

  private View viewSearchImgIv;

  private View viewHideMoreFl;

  private View viewSingleFl;

  @UiThread
  public Electric3DActivity_ViewBinding(final Electric3DActivity target, View source) {
    this.target = target;

    View view;
    // The video view is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and the same reference is reused for the listener.
    view = Utils.findRequiredView(source, R.id.videoView, "field 'txCloudVideoView' and method 'onViewClicked'");
    target.txCloudVideoView = Utils.castView(view, R.id.videoView, "field 'txCloudVideoView'", TXCloudVideoView.class);
    viewVideoView = view;
    // Each listener is a debouncing one, so repeated taps arriving in quick succession are dropped
    // until it re-enables itself. All seven listeners forward to the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a handler are found and cast in one step. The class argument makes a wrong
    // view type in the layout fail here rather than at first use.
    target.sizeOfpageTv = Utils.findRequiredViewAsType(source, R.id.sizeOfpageTv, "field 'sizeOfpageTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadImg = Utils.findRequiredViewAsType(source, R.id.loadImg, "field 'loadImg'", GifImageView.class);
    target.topL1p = Utils.findRequiredViewAsType(source, R.id.topL1p, "field 'topL1p'", LinearLayout.class);
    target.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'", LinearLayout.class);
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
    target.bottomRecycler = Utils.findRequiredViewAsType(source, R.id.bottomRecycler, "field 'bottomRecycler'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.browseLL, "field 'browseLL' and method 'onViewClicked'");
    target.browseLL = Utils.castView(view, R.id.browseLL, "field 'browseLL'", LinearLayout.class);
    viewBrowseLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.userLayoutLL = Utils.findRequiredViewAsType(source, R.id.userLayoutLL, "field 'userLayoutLL'", LinearLayout.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followTv, "field 'followTv' and method 'onViewClicked'");
    target.followTv = Utils.castView(view, R.id.followTv, "field 'followTv'", TextView.class);
    viewFollowTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.game_ll = Utils.findRequiredViewAsType(source, R.id.game_ll, "field 'game_ll'", LinearLayout.class);
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.gameImg, "field 'gameImg'", ImageView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.downLoadLL = Utils.findRequiredViewAsType(source, R.id.downLoadLL, "field 'downLoadLL'", LinearLayout.class);
    // viewLine is kept as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.introTv = Utils.findRequiredViewAsType(source, R.id.introTv, "field 'introTv'", TextView.class);
    target.commentNumerTv = Utils.findRequiredViewAsType(source, R.id.commentNumerTv, "field 'commentNumerTv'", TextView.class);
    target.toolBarLL = Utils.findRequiredViewAsType(source, R.id.toolBarLL, "field 'toolBarLL'", LinearLayout.class);
    target.praiseImg = Utils.findRequiredViewAsType(source, R.id.praiseImg, "field 'praiseImg'", ImageView.class);
    target.commentImg = Utils.findRequiredViewAsType(source, R.id.commentImg, "field 'commentImg'", ImageView.class);
    target.rewordImg = Utils.findRequiredViewAsType(source, R.id.rewordImg, "field 'rewordImg'", ImageView.class);
    target.talkPrivateImg = Utils.findRequiredViewAsType(source, R.id.talkPrivateImg, "field 'talkPrivateImg'", ImageView.class);
    target.weChatSharImg = Utils.findRequiredViewAsType(source, R.id.weChatSharImg, "field 'weChatSharImg'", ImageView.class);
    target.moreImg = Utils.findRequiredViewAsType(source, R.id.moreImg, "field 'moreImg'", ImageView.class);
    target.badgeFl = Utils.findRequiredViewAsType(source, R.id.badgeFl, "field 'badgeFl'", FrameLayout.class);
    target.controlPlayImg = Utils.findRequiredViewAsType(source, R.id.controlPlayImg, "field 'controlPlayImg'", ImageView.class);
    target.totalTimeTv = Utils.findRequiredViewAsType(source, R.id.totalTimeTv, "field 'totalTimeTv'", TextView.class);
    target.timeSeekbar = Utils.findRequiredViewAsType(source, R.id.timeSeekbar, "field 'timeSeekbar'", SeekBar.class);
    target.dianzanshiti = Utils.findRequiredViewAsType(source, R.id.dianzanshiti, "field 'dianzanshiti'", ImageView.class);
    target.dashangjinbiDa = Utils.findRequiredViewAsType(source, R.id.dashangjinbiDa, "field 'dashangjinbiDa'", ImageView.class);
    // These four views only need a tap handler, so nothing is written to the activity. The
    // reference saved here is the only one unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchImgIv, "method 'onViewClicked'");
    viewSearchImgIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hideMoreFl, "method 'onViewClicked'");
    viewHideMoreFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.singleFl, "method 'onViewClicked'");
    viewSingleFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Electric3DActivity target = this.target;
    // Clearing target before anything else turns a second unbind into this exception instead of a
    // null dereference on the view fields cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the bound views be released even while the activity
    // object lives on.
    target.txCloudVideoView = null;
    target.sizeOfpageTv = null;
    target.recyclerView = null;
    target.loadImg = null;
    target.topL1p = null;
    target.topLL = null;
    target.bottomLL = null;
    target.bottomRecycler = null;
    target.browseLL = null;
    target.titleTv = null;
    target.userLayoutLL = null;
    target.userImage = null;
    target.userName = null;
    target.followTv = null;
    target.game_ll = null;
    target.gameImg = null;
    target.gameNameTv = null;
    target.downLoadLL = null;
    target.viewLine = null;
    target.introTv = null;
    target.commentNumerTv = null;
    target.toolBarLL = null;
    target.praiseImg = null;
    target.commentImg = null;
    target.rewordImg = null;
    target.talkPrivateImg = null;
    target.weChatSharImg = null;
    target.moreImg = null;
    target.badgeFl = null;
    target.controlPlayImg = null;
    target.totalTimeTv = null;
    target.timeSeekbar = null;
    target.dianzanshiti = null;
    target.dashangjinbiDa = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which in turn
    // hold the activity through the captured target.
    viewVideoView.setOnClickListener(null);
    viewVideoView = null;
    viewBrowseLL.setOnClickListener(null);
    viewBrowseLL = null;
    viewFollowTv.setOnClickListener(null);
    viewFollowTv = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewSearchImgIv.setOnClickListener(null);
    viewSearchImgIv = null;
    viewHideMoreFl.setOnClickListener(null);
    viewHideMoreFl = null;
    viewSingleFl.setOnClickListener(null);
    viewSingleFl = null;
  }
}
