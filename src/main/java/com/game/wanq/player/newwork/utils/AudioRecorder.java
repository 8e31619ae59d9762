package com.game.wanq.player.newwork.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.game.wanq.player.view.APPAplication;

import java.io.File;

/**
 * Records one voice clip at a time from the microphone into the "voice" folder of the app's files
 * dir (AMR). While recording, the listener hears the loudness in dB and the time elapsed every 100
 * ms; after stop it hears the clip's path, or null when nothing usable was recorded.
 */
public class AudioRecorder {

    private static final int UPDATE_INTERVAL = 100;
    /** Reference amplitude for the dB value: 20 * log10(amplitude / 1). */
    private static final int BASE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioStatusListener listener;
    private MediaRecorder mediaRecorder;
    private String filePath;
    private long startTime;

    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            updateStatus();
        }
    };

    public void setOnAudioStatusUpdateListener(AudioStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a new clip; a clip still recording is stopped first.
     */
    public void start() {
        if (mediaRecorder != null) stop();
        File dir = new File(APPAplication.getAppContext().getFilesDir(), "voice");
        if (!dir.exists()) dir.mkdirs();
        filePath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            startTime = SystemClock.elapsedRealtime();
            updateStatus();
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            new File(filePath).delete();
            filePath = null;
        }
    }

    /**
     * Ends the clip and tells the listener its path. A clip the recorder could not finish (too
     * short, or it never started) is deleted and reported as null.
     */
    public void stop() {
        handler.removeCallbacks(updateTask);
        String result = null;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
                result = filePath;
            } catch (RuntimeException e) {
                if (filePath != null) new File(filePath).delete();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        filePath = null;
        if (listener != null) listener.onRecordFinished(result);
    }

    private void updateStatus() {
        if (mediaRecorder == null) return;
        double ratio = (double) mediaRecorder.getMaxAmplitude() / BASE;
        double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
        if (listener != null) listener.onRecordProgress(db, SystemClock.elapsedRealtime() - startTime);
        handler.postDelayed(updateTask, UPDATE_INTERVAL);
    }

    public interface AudioStatusListener {

        /**
         * @param db   loudness of the latest sample
         * @param mill milliseconds since recording began
         */
        void onRecordProgress(double db, long mill);

        void onRecordFinished(String filePath);
    }
}
