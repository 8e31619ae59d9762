/*
 * Turns push-service replies into log lines. Each public handler picks the value to show (tags,
 * alias or mobile number) and passes it to report. report logs at info or error level depending on
 * the reply's error code. A single shared instance is reached through getInstance.
 */
package com.game.wanq.player.view.helper;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Hears the answers of the push service to tag, alias and mobile-number operations and logs
 * each: what was set on success, the error code otherwise.
 */
public class JPushCallbackHandler {

    private static final String TAG = "JPushCallbackHandler";
    private static JPushCallbackHandler instance;

    private JPushCallbackHandler() {
    }

    /**
     * The instance is made lazily under the class lock, so concurrent first calls still share one
     * object.
     */
    public static JPushCallbackHandler getInstance() {
        synchronized (JPushCallbackHandler.class) {
            if (instance == null) {
                instance = new JPushCallbackHandler();
            }
            return instance;
        }
    }

    public void handleTagOperator(Context context, JPushMessage message) {
        // String.valueOf turns the tag set into text, so a null set is logged as "null".
        report("tags", String.valueOf(message.getTags()), message);
    }

    public void handleCheckTagOperator(Context context, JPushMessage message) {
        report("tag check", String.valueOf(message.getTags()), message);
    }

    public void handleAliasOperator(Context context, JPushMessage message) {
        report("alias", message.getAlias(), message);
    }

    public void handleMobileNumberOperator(Context context, JPushMessage message) {
        report("mobile number", message.getMobileNumber(), message);
    }

    private void report(String operation, String value, JPushMessage message) {
        // Only error code 0 counts as done. For example, an alias reply with sequence 3 logs
        // "alias #3 done: " plus the alias; any other code is logged at error level with the code.
        if (message.getErrorCode() == 0) {
            Log.i(TAG, operation + " #" + message.getSequence() + " done: " + value);
        } else {
            Log.e(TAG, operation + " #" + message.getSequence() + " failed, error " + message.getErrorCode());
        }
    }
}
