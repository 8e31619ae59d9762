/*
 * Shows a centred dialog that loops a video above a text caption, using the Tencent VOD player.
 * initContentView binds the views, sizes the window, and creates a player that starts on videoUrl
 * as soon as it is set up; the close button calls onViewClicked. Playback is stopped and the video
 * view destroyed when the window detaches, and also on dismiss once a listener has been set
 * through setOnDismissListener.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.utils.DensityUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import com.game.wanq.player.newwork.base.dialog.BaseDialog;

/**
 * 描述：视频介绍Dialog
 */
public class VideoDialog extends BaseDialog {


    @Override
    protected int getContentLayoutId() {
        return R.layout.video_dialog_layout;
    }

    TXCloudVideoView txCloudView;
    TextView titleNameTv;

    private Context context;

    private TXVodPlayer player;
    /**
     * Kept as-is by the one-argument constructor; the three-argument constructor replaces it and
     * introText.
     */
    private String videoUrl = "http://YOUR_APP_ID.vod2.myqcloud.com/YOUR_PATH/video.mp4";
    private String introText = "《欢迎所有玩家》\n精心锻造黑白艺术风格的产品介绍指南";


    public VideoDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initContentView(View view) {
        ButterKnife.bind(this, view);
        setBackCancelable(true);
        setTouchCancelable(true);
        setCanceledOnTouchOutside(true);
        // The width is the screen width minus 30 dp and the height is half the screen height; for
        // example, a 1080-pixel-wide screen at density 3 gives a window 990 pixels wide.
        setWindowLayout(view, false, Gravity.CENTER, true,
                DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30.0f), true, DensityUtils.getScreenHeight(context) / 2);

        // A new player is created each time initContentView(View) runs.
        player = new TXVodPlayer(context);

        player.setPlayerView(txCloudView);
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {// 视频播放开始

                } else if (event == 2006) {// 视频播放结束
                    // Resumes the player on that event, on top of the looping that setLoop(true)
                    // turns on below.
                    txVodPlayer.resume();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });
        player.setLoop(true);// 启动循环播放
        // 设置播放窗口的显示模式
        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        // With auto-play on, startPlay begins playback without a separate resume call.
        player.setAutoPlay(true);
        player.startPlay(videoUrl);

        titleNameTv.setText(introText);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null checks cover a window that detaches before initContentView has created the
        // player or bound the view.
        if (player != null) {
            player.pause();
            player.stopPlay(true);
        }
        if (txCloudView != null) {
            txCloudView.onDestroy();
        }
    }


    public void onViewClicked() {
        dismiss();
    }

    public VideoDialog(@NonNull Context context, String videoUrl, String introText) {
        super(context);
        this.context = context;
        this.videoUrl = videoUrl;
        this.introText = introText;
    }

    /**
     * Wraps the caller's listener so that playback stops on dismiss even when null is passed: the
     * caller's callback runs first, then the player is stopped and the view destroyed. This
     * cleanup exists only after this method has been called; otherwise onDetachedFromWindow does
     * it.
     */
    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        final DialogInterface.OnDismissListener listener = onDismissListener;
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
                if (player != null) {
                    player.pause();
                    player.stopPlay(true);
                }
                if (txCloudView != null) {
                    txCloudView.onDestroy();
                }
            }
        });
    }
}
