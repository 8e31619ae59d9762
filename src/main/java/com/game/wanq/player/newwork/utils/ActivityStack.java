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

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }
}
