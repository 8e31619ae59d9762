/*
 * Plays one video passed in through the "datasItem" extra. Its image field is used as the
 * thumbnail and its imageAll field as the video source, and playback starts as soon as the screen
 * opens. Pausing releases all players, and resuming starts the video again.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.model.bean.ItemData;
import com.wanq.create.player.R;

public class SyVidieoViewActivity extends Activity {

    private ItemData item;
    private JZVideoPlayerStandard videoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (ItemData) getIntent().getSerializableExtra("datasItem");
        setContentView(R.layout.wanq_vedio_layout);
        videoView = findViewById(R.id.vidieoView);
        // Loads the thumbnail with high Glide priority into the player's thumbnail view, so it is
        // visible before playback frames arrive.
        Glide.with(this).load(item.image).priority(Priority.HIGH).into(videoView.thumbImageView);
        // Normal window mode with an empty title string.
        videoView.setUp(item.imageAll, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL,
               "");
        videoView.startVideo();
    }

    @Override
    public void onBackPressed() {
        // When backPress() returns true the back press is consumed and the activity stays open.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the activity leaves the foreground; onResume starts this view
        // again.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.startVideo();
    }
}
