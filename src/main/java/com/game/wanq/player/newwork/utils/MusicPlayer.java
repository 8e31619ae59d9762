/*
 * Plays one audio URI at a time through a single shared instance. Each play() discards the
 * previous player and starts the new one once it has prepared asynchronously.
 */
package com.game.wanq.player.newwork.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicPlayer {

    private static MusicPlayer instance;
    private MediaPlayer player = new MediaPlayer();

    private MusicPlayer() {
    }

    /**
     * Double-checked creation under the class lock.
     */
    public static MusicPlayer getInstance() {
        if (instance == null) {
            synchronized (MusicPlayer.class) {
                if (instance == null) {
                    instance = new MusicPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new MediaPlayer and releases the old one.
     */
    public void play(String uri) {
        // stop() releases only a player that is playing; the check below releases any player still
        // left.
        stop();
        if (player != null) {
            player.release();
            player = null;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(uri);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation runs in the background, and playback starts from the prepared callback.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * Only a playing player is stopped and released; any other player is left as it is.
     */
    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
