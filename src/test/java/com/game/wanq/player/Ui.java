package com.game.wanq.player;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

/** What the tests share: waiting for the app's network answers, which come back on the main looper. */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until no request of the app is on its way (no OkHttp dispatcher thread
     * busy) at two polls in a row, so that the answers to what a screen asked for by itself have landed.
     */
    public static void settle() {
        boolean[] quietBefore = {false};
        until("the app's requests to finish", () -> {
            boolean quiet = Thread.getAllStackTraces().keySet().stream().noneMatch(
                    t -> t.getName().startsWith("OkHttp Dispatcher") && t.getState() == Thread.State.RUNNABLE);
            boolean settled = quiet && quietBefore[0];
            quietBefore[0] = quiet;
            return settled;
        });
    }

    /** Clicks a view the way a finger does, and runs what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
