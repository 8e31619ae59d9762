/*
 * Reads the stored user id from preferences once, at construction, and hands it to subclasses as
 * the token. Later changes in preferences are not seen.
 */
package com.game.wanq.player.newwork.request;

import android.content.Context;

import com.game.wanq.player.newwork.utils.PreferenceHelper;

public abstract class BaseRepository {

    private String token;

    public BaseRepository(Context context) {
        PreferenceHelper helper = PreferenceHelper.getInstance(context);
        token = helper.getEncodedString(helper.userId, "");
    }

    protected String getToken() {
        return token;
    }
}
