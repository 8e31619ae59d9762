package com.game.wanq.player.newwork.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that registered themselves, so that a screen can finish them all.
 */
public class ActivityStack {

    public static List<Activity> activities = new ArrayList<>();

    private static ActivityStack instance;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    private ActivityStack() {
    }

    /**
     * Registers the activity; activities that have finished since are dropped at the same time.
     */
    public synchronized void addActivity(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity old = activities.get(i);
            if (old == null || old.isFinishing() || old.isDestroyed()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }
}
