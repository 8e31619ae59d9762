package com.game.wanq.player.view.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the Banner's tasks on the main thread, at once or after a delay, until cancelled.
 */
public class BannerTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void schedule(Runnable task) {
        handler.post(task);
    }

    public void schedule(Runnable task, int delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void cancel(Runnable task) {
        handler.removeCallbacks(task);
    }
}
