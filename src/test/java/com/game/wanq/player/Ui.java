package com.game.wanq.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.utils.PrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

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
     * Runs the main looper until no request of the app is on its way at two polls in a row, so that the
     * answers to what a screen asked for by itself have landed. OkHttp names a dispatcher thread
     * "OkHttp <url>" while it runs a call, and "OkHttp Dispatcher" again between calls; Glide loads
     * pictures on its "fifo-pool-thread"s.
     */
    public static void settle() {
        boolean[] quietBefore = {false};
        until("the app's requests to finish", () -> {
            boolean quiet = quiet();
            boolean settled = quiet && quietBefore[0];
            quietBefore[0] = quiet;
            return settled;
        });
    }

    /** Whether no request or picture load of the app is running now. */
    static boolean quiet() {
        return Thread.getAllStackTraces().keySet().stream().noneMatch(
                t -> t.getName().startsWith("OkHttp http")
                        || (t.getName().startsWith("OkHttp Dispatcher") || t.getName().startsWith("fifo-pool-thread"))
                        && t.getState() == Thread.State.RUNNABLE);
    }

    /** Clicks a view the way a finger does, and runs what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger up a view, from 3/4 of its height to 1/4 in ten moves 10 ms apart, as a user flicks. */
    public static void swipeUp(View view) {
        swipe(view, 0.75f, 0.25f);
    }

    /** Drags a finger down a view, from 1/4 of its height to 3/4, as a user pulls down to refresh. */
    public static void swipeDown(View view) {
        swipe(view, 0.25f, 0.75f);
    }

    private static void swipe(View view, float fromPart, float toPart) {
        float x = view.getWidth() / 2f, from = view.getHeight() * fromPart, to = view.getHeight() * toPart;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, to, 0));
        // Robolectric draws no frames: a second of them, as a screen draws, lets a pager end its scroll on the new page
        // and a pulled-down header slide back
        View root = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            root.draw(canvas);
        }
    }

    /** Logs the user in for the new screens (PreferenceHelper), as LoginActivity keeps the id. */
    public static PreferenceHelper logIn(String userId) {
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putEncodedString(prefs.userId, userId);
        return prefs;
    }

    /** Logs the user in for the old screens (utils.PrefsHelper). */
    public static PrefsHelper logInOld(String userId) {
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.put(prefs.userIdKey, userId);
        return prefs;
    }

    /** Logs the user in for the old screens, with the id as its token too. */
    public static void logInWithToken(String userId) {
        PrefsHelper prefs = logInOld(userId);
        prefs.put(prefs.tokenKey, userId);
    }

    /** Starts the screen that the last tap on this one asked for, with the Intent it built. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at a position of a list, laid out at a phone's size. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** How many rows of the server's table hold all these field, value pairs. */
    public static long count(String table, String... fieldValues) {
        return Backend.rows(table).stream().filter(r -> {
            for (int i = 0; i < fieldValues.length; i += 2) {
                if (!fieldValues[i + 1].equals(String.valueOf(r.get(fieldValues[i])))) {
                    return false;
                }
            }
            return true;
        }).count();
    }

    /** The first row of the server's table whose field holds this value, or null. */
    public static Map<String, Object> row(String table, String key, String value) {
        return Backend.rows(table).stream().filter(r -> value.equals(r.get(key))).findFirst().orElse(null);
    }

    /** The first fragment of this type among the manager's fragments and theirs, depth first. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
