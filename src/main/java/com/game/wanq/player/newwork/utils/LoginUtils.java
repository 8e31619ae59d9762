package com.game.wanq.player.newwork.utils;

import android.content.Context;

import com.game.wanq.player.utils.PrefsHelper;

public class LoginUtils {

    /**
     * True when no user is signed in, i.e. no user id is stored.
     */
    public static boolean needLogin(Context context) {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        return StringUtil.isEmpty(prefs.getString(prefs.userIdKey, ""));
    }
}
