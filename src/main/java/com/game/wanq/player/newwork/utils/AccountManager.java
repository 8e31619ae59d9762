package com.game.wanq.player.newwork.utils;

import android.content.Context;

import com.game.wanq.player.utils.PrefsHelper;

/**
 * The logged-in account, as the login screens stored it.
 */
public class AccountManager {
    private static AccountManager instance;

    private final PrefsHelper prefs;

    private AccountManager(Context context) {
        this.prefs = PrefsHelper.getInstance(context);
    }

    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(context);
        }
        return instance;
    }

    /**
     * The id of the logged-in user, or "" when nobody is logged in.
     */
    public String getUserId() {
        return prefs.getString(prefs.userIdKey, "");
    }
}
