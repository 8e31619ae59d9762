package com.game.wanq.player.newwork.utils.click;

/**
 * Drops repeated taps on the same view that come too close together.
 */
public class FastClickUtils {

    private static final long MIN_INTERVAL_MS = 500;

    private static int lastViewId = -1;
    private static long lastClickTime;

    /**
     * True when the view with this id was tapped less than half a second ago; the tap is then to
     * be ignored.
     */
    public static synchronized boolean isFastClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < MIN_INTERVAL_MS;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
