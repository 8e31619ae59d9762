package com.com.hyphenate.easeui;

import android.app.NotificationManager;
import android.content.Context;

import com.game.wanq.player.view.APPAplication;

/**
 * The chat UI's shared parts; here its notifier of new chat messages.
 */
public class EaseUI {

    private static EaseUI instance;

    private EaseNotifier notifier;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        synchronized (EaseUI.class) {
            if (instance == null) {
                instance = new EaseUI();
            }
            return instance;
        }
    }

    public EaseNotifier getNotifier() {
        if (notifier == null) {
            notifier = new EaseNotifier(APPAplication.getAppContext());
        }
        return notifier;
    }

    /**
     * Keeps the one status-bar notice of new chat messages.
     */
    public static class EaseNotifier {

        /** Id of the status-bar notice of new chat messages. */
        public static final int NOTIFY_ID = 341;

        private final NotificationManager notificationManager;

        EaseNotifier(Context context) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        /**
         * Takes the notice off the status bar, e.g. when a chat screen comes to the front.
         */
        public void reset() {
            if (notificationManager != null) {
                notificationManager.cancel(NOTIFY_ID);
            }
        }
    }
}
