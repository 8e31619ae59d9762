package com.game.wanq.player.view.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Shows the popup that reminds the user to look at the welfare, once, after a delay. The popup
 * opens over the screen last given to getInstance, if it is still open then.
 */
public class PopupScheduler {

    private static PopupScheduler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeakReference<Context> contextRef = new WeakReference<>(null);

    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    private PopupScheduler() {
    }

    public static PopupScheduler getInstance(Context context) {
        synchronized (PopupScheduler.class) {
            if (instance == null) {
                instance = new PopupScheduler();
            }
            instance.contextRef = new WeakReference<>(context);
            return instance;
        }
    }

    /**
     * Shows the reminder after delayMillis; a reminder still waiting is replaced by this one.
     */
    public void schedule(long delayMillis) {
        handler.removeCallbacks(showTask);
        handler.postDelayed(showTask, delayMillis);
    }

    private void show() {
        Context context = contextRef.get();
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        new AlertDialog.Builder(context)
                .setMessage("福利正在发放中，快去逛逛福利吧~")
                .setPositiveButton("知道了", null)
                .show();
    }
}
