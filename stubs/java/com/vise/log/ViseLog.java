// Stand-in for ViseLog (com.vise.log), which no registry serves. Written from the app's callers; only
// the members the app uses. Hands on to android.util.Log.
package com.vise.log;

import android.util.Log;

public class ViseLog {

    private static final String TAG = "ViseLog";

    /**
     * Logs an object at error level; a Throwable with its stack trace.
     */
    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Throwable throwable = (Throwable) msg;
            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
