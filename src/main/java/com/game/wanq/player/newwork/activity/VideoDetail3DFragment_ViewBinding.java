/*
 * Fills the fragment's Butter Knife view fields from an inflated layout and clears them again. The
 * constructor looks up each id in the given root view and stores the result in the matching field
 * of target; unbind nulls those same fields. target is held only between the two calls, so a
 * binding can be cleared just once.
 */
package com.game.wanq.player.newwork.activity;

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

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoDetail3DFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null here marks the binding as already
     * cleared.
     */
    private VideoDetail3DFragment target;

    @UiThread
    public VideoDetail3DFragment_ViewBinding(VideoDetail3DFragment target, View view) {
        this.target = target;

        // The quoted text names the field in the error raised when a lookup fails.
        target.videoView = Utils.findRequiredViewAsType(view, R.id.videoView, "field 'videoView'", TXCloudVideoView.class);
        target.placeHolderImg = Utils.findRequiredViewAsType(view, R.id.placeHolderImg, "field 'placeHolderImg'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(view, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.userImage = Utils.findRequiredViewAsType(view, R.id.userImage, "field 'userImage'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(view, R.id.userName, "field 'userName'", TextView.class);
        target.createTimeTv = Utils.findRequiredViewAsType(view, R.id.createTimeTv, "field 'createTimeTv'", TextView.class);
        target.userLayoutLL = Utils.findRequiredViewAsType(view, R.id.userLayoutLL, "field 'userLayoutLL'", LinearLayout.class);
        target.gameImg = Utils.findRequiredViewAsType(view, R.id.gameImg, "field 'gameImg'", ImageView.class);
        target.gameNameTv = Utils.findRequiredViewAsType(view, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
        target.downLoadLL = Utils.findRequiredViewAsType(view, R.id.downLoadLL, "field 'downLoadLL'", LinearLayout.class);
        target.gameLl = Utils.findRequiredViewAsType(view, R.id.game_ll, "field 'gameLl'", LinearLayout.class);
        // viewLine is declared as a plain View, so it is looked up without a type check.
        target.viewLine = Utils.findRequiredView(view, R.id.viewLine, "field 'viewLine'");
        target.introTv = Utils.findRequiredViewAsType(view, R.id.introTv, "field 'introTv'", TextView.class);
        target.topLL = Utils.findRequiredViewAsType(view, R.id.topLL, "field 'topLL'", LinearLayout.class);
        target.commentNumerTv = Utils.findRequiredViewAsType(view, R.id.commentNumerTv, "field 'commentNumerTv'", TextView.class);
        target.praiseImg = Utils.findRequiredViewAsType(view, R.id.praiseImg, "field 'praiseImg'", ImageView.class);
        target.commentImg = Utils.findRequiredViewAsType(view, R.id.commentImg, "field 'commentImg'", ImageView.class);
        target.rewordImg = Utils.findRequiredViewAsType(view, R.id.rewordImg, "field 'rewordImg'", ImageView.class);
        target.talkPrivateImg = Utils.findRequiredViewAsType(view, R.id.talkPrivateImg, "field 'talkPrivateImg'", ImageView.class);
        target.weChatSharImg = Utils.findRequiredViewAsType(view, R.id.weChatSharImg, "field 'weChatSharImg'", ImageView.class);
        target.moreImg = Utils.findRequiredViewAsType(view, R.id.moreImg, "field 'moreImg'", ImageView.class);
        target.toolBarLL = Utils.findRequiredViewAsType(view, R.id.toolBarLL, "field 'toolBarLL'", LinearLayout.class);
        target.controlPlayImg = Utils.findRequiredViewAsType(view, R.id.controlPlayImg, "field 'controlPlayImg'", ImageView.class);
        target.totalTimeTv = Utils.findRequiredViewAsType(view, R.id.totalTimeTv, "field 'totalTimeTv'", TextView.class);
        target.timeSeekbar = Utils.findRequiredViewAsType(view, R.id.timeSeekbar, "field 'timeSeekbar'", SeekBar.class);
        target.bottomLL = Utils.findRequiredViewAsType(view, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
        target.dianzanshiti = Utils.findRequiredViewAsType(view, R.id.dianzanshiti, "field 'dianzanshiti'", ImageView.class);
        target.dashangjinbiDa = Utils.findRequiredViewAsType(view, R.id.dashangjinbiDa, "field 'dashangjinbiDa'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetail3DFragment target = this.target;
        // A second call fails with an exception instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every reference lets the destroyed view hierarchy be garbage-collected while
        // the fragment object lives on; code that touches these fields afterwards sees null.
        target.videoView = null;
        target.placeHolderImg = null;
        target.titleTv = null;
        target.userImage = null;
        target.userName = null;
        target.createTimeTv = null;
        target.userLayoutLL = null;
        target.gameImg = null;
        target.gameNameTv = null;
        target.downLoadLL = null;
        target.gameLl = null;
        target.viewLine = null;
        target.introTv = null;
        target.topLL = null;
        target.commentNumerTv = null;
        target.praiseImg = null;
        target.commentImg = null;
        target.rewordImg = null;
        target.talkPrivateImg = null;
        target.weChatSharImg = null;
        target.moreImg = null;
        target.toolBarLL = null;
        target.controlPlayImg = null;
        target.totalTimeTv = null;
        target.timeSeekbar = null;
        target.bottomLL = null;
        target.dianzanshiti = null;
        target.dashangjinbiDa = null;
        target.progressBar = null;
    }
}
