package com.game.wanq.player.newwork.media;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;

import com.game.wanq.player.view.APPAplication;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

/**
 * The one video player that pages showing a single video at a time share: it plays one source on
 * the surface of a PlayTextureView and tells its one listener (each setPlayerListener replaces
 * the last) what the player reports. Times are in milliseconds.
 */
public class VideoPlayer implements ITXVodPlayListener {

    private static VideoPlayer instance;

    private final TXVodPlayer player;
    private PlayerListener listener;
    private String dataSource;
    private PlayTextureView textureView;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private boolean looping;
    private boolean prepared;
    private long duration;
    private long currentPosition;

    private VideoPlayer() {
        player = new TXVodPlayer(APPAplication.getAppContext());
        player.setVodListener(this);
    }

    public static VideoPlayer getInstance() {
        synchronized (VideoPlayer.class) {
            if (instance == null) {
                instance = new VideoPlayer();
            }
            return instance;
        }
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Stops playback and forgets the source, so a new one can be set and prepared.
     */
    public void reset() {
        player.stopPlay(true);
        dataSource = null;
        prepared = false;
        duration = 0;
        currentPosition = 0;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * @param volume 0 (silent) to 1 (full)
     */
    public void setVolume(float volume) {
        player.setAudioPlayoutVolume((int) (volume * 100));
    }

    public void setTextureView(PlayTextureView textureView) {
        this.textureView = textureView;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        Surface oldSurface = surface;
        surface = surfaceTexture == null ? null : new Surface(surfaceTexture);
        player.setSurface(surface);
        if (oldSurface != null) oldSurface.release();
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * Opens the source and plays it from the start; the listener hears onPrepared when playback
     * begins, or onError when the source cannot be opened.
     */
    public void prepare() {
        prepared = false;
        duration = 0;
        currentPosition = 0;
        player.setLoop(looping);
        player.setAutoPlay(true);
        if (dataSource == null || player.startPlay(dataSource) != 0) {
            if (listener != null) listener.onError();
        }
    }

    public void start() {
        player.resume();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stopPlay(false);
        prepared = false;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isLooping() {
        return looping;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void seekTo(long position) {
        currentPosition = position;
        player.seek((int) (position / 1000));
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        if (listener == null) return;
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            // 2004: playback has begun
            if (!prepared) {
                prepared = true;
                listener.onPrepared();
            }
        } else if (event == 2005) {
            // 2005: progress, in seconds
            duration = bundle.getInt("EVT_PLAY_DURATION") * 1000L;
            currentPosition = bundle.getInt("EVT_PLAY_PROGRESS") * 1000L;
            listener.onProgress(currentPosition);
            listener.onPositionUpdate((int) currentPosition);
        } else if (event == 2006) {
            // 2006: playback reached the end
            listener.onCompletion();
        } else if (event == 2009) {
            // 2009: the video's size, width then height
            if (textureView != null) {
                textureView.setVideoSize(bundle.getInt("EVT_PARAM1"), bundle.getInt("EVT_PARAM2"));
            }
        } else if (event == 2011) {
            // 2011: the video's rotation in degrees
            listener.onRotationChanged(bundle.getInt("EVT_PARAM1"));
        } else if (event < 0) {
            // negative codes are failures
            listener.onError();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }

    public interface PlayerListener {

        void onPrepared();

        void onRotationChanged(int rotation);

        void onError();

        void onCompletion();

        void onProgress(long playTime);

        void onPositionUpdate(int currentPosition);
    }
}
