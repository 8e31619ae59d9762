// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses. Nothing leaves the device: what this device sends is kept
// in memory.
package com.hyphenate.util;

import android.app.Activity;
import android.content.Context;

public class EasyUtils {

    /**
     * Whether the given activity, the one on top, is the only one of its task: it is then also
     * the task's root.
     */
    public static boolean isSingleActivity(Context context) {
        return context instanceof Activity && ((Activity) context).isTaskRoot();
    }
}
