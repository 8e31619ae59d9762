// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry serves. Written from
// the app's callers; only the members the app uses. It keeps the player's state and tells its
// listener, but decodes and renders nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Player of one video address. startPlay plays at once when auto-play is on, otherwise it waits
 * for resume(); the listener hears PLAY_EVT_PLAY_BEGIN when playback first begins. No video is
 * decoded, so the video height is 0 and playback never reaches its end.
 */
public class TXVodPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXVodPlayListener vodListener;
    private boolean autoPlay = true;
    private boolean loop;
    private int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    private int renderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
    private boolean hardwareDecode;
    private String playUrl;
    private boolean playing;
    private boolean begun;
    private int position;
    private int playId;
    private Surface surface;
    private int volume = 100;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        this.playerView = playerView;
    }

    /**
     * Draws on the given surface instead of a player view; null detaches it.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * Sound volume, 0 (silent) to 100.
     */
    public void setAudioPlayoutVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public void setVodListener(ITXVodPlayListener vodListener) {
        this.vodListener = vodListener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setRenderRotation(int renderRotation) {
        this.renderRotation = renderRotation;
    }

    /**
     * Chooses hardware decoding; answers that the choice was taken.
     */
    public boolean enableHardwareDecode(boolean enable) {
        this.hardwareDecode = enable;
        return true;
    }

    /**
     * Starts the given address from its beginning. Answers 0 (started).
     */
    public int startPlay(String playUrl) {
        this.playUrl = playUrl;
        this.playId++;
        this.position = 0;
        this.begun = false;
        this.playing = false;
        if (autoPlay) {
            begin();
        }
        return 0;
    }

    /**
     * Stops and forgets the address. Answers 0.
     */
    public int stopPlay(boolean clearLastFrame) {
        playUrl = null;
        playId++;
        playing = false;
        begun = false;
        position = 0;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (playUrl != null && !playing) {
            begin();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Moves to the given second.
     */
    public void seek(int time) {
        position = time;
    }

    /**
     * Height of the video in pixels; 0, since none is decoded.
     */
    public int getHeight() {
        return 0;
    }

    private void begin() {
        playing = true;
        if (!begun) {
            begun = true;
            final int startedId = playId;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An event of a playback that was stopped or restarted meanwhile is dropped.
                    if (vodListener != null && startedId == playId) {
                        vodListener.onPlayEvent(TXVodPlayer.this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                    }
                }
            });
        }
    }
}
