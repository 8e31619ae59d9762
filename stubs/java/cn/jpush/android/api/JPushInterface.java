// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves. Written from the app's
// callers; only the members the app uses. There is no push service: this device never registers.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * The id the push service gave this device. The device never registers, so it is empty, as it
     * is before registration finishes.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
