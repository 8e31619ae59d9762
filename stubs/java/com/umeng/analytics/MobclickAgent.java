// Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves. Written from
// the app's callers; only the members the app uses. Nothing is sent anywhere; events go to the log.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /**
     * Counts the following events for the given account.
     */
    public static void onProfileSignIn(String id) {
        Log.i(TAG, "profile sign-in: " + id);
    }
}
