/*
 * Keeps the app's key/value settings in a private SharedPreferences file, reached through one
 * process-wide instance built from the application context. Reads and writes go straight to that
 * file, except String values under userIdKey, which go to PreferenceHelper's encoded userId entry.
 * Writes use apply, so each put returns before the disk write finishes. Key names are instance
 * fields, so callers take them from the object getInstance returns.
 */
package com.game.wanq.player.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.wanq.player.newwork.utils.PreferenceHelper;

/**
 * Plain key/value store of the app's screens. Values are kept as they are given, but for the
 * logged-in user's id, which is kept in PreferenceHelper, where the current screens read it.
 */
public class PrefsHelper {

    /**
     * Name of the preferences file; renaming it leaves values already saved behind in the old
     * file.
     */
    private static final String PREFS_NAME = "wanq_prefs";

    // the logged-in user
    public final String userIdKey = "user_id";
    public final String userNameKey = "user_name";
    public final String nickNameKey = "user_nick_name";
    public final String iconKey = "user_icon";
    public final String phoneKey = "user_phone";
    public final String birthdayKey = "user_birthday";
    public final String sexKey = "user_sex";
    public final String introKey = "user_intro";
    public final String cityKey = "user_city";
    public final String constellationKey = "user_constellation";
    public final String userTypeKey = "user_type";
    public final String levelKey = "user_level";
    public final String teamPidKey = "user_team_pid";
    // the screens send the logged-in user id as their token; no login stores a token of its own
    public final String tokenKey = userIdKey;
    public final String passwordKey = "user_password";
    public final String registerTimeKey = "user_register_time";
    public final String loginStateKey = "login_state";
    public final String verifyCodeKey = "verify_code";
    public final String userLabelsKey = "user_labels";
    public final String typeKey = "user_video_type";

    // the user whose page is open
    public final String visitUidKey = "visit_uid";

    // screens and counters
    public final String unreadKey = "unread_count";
    public final String pushNoticeKey = "push_notice";
    public final String mainIndexKey = "main_index";
    public final String keyEnterMatch = "enter_match";
    public final String keyGuideShown = "guide_shown";
    public final String keyHomeVisible = "home_visible";
    public final String keyPageActive = "page_active";
    public final String keyAutoResume = "auto_resume";
    public final String keyCanResume = "can_resume";
    public final String keyActivityVisible = "activity_visible";
    public final String videoPageActiveKey = "video_page_active";
    public final String keyWelfareVisited = "welfare_visited";
    public final String keyRecommendPage = "recommend_page";
    public final String keyPageIndex = "page_index";
    public final String KEY_USED_SECONDS = "used_seconds";
    public final String KEY_SELECTED_SPEC = "selected_spec";

    // tabs of the older home
    public final String tabIdKey = "tab_id";
    public final String tabEnabledKey = "tab_enabled";
    public final String shouyeEnabledKey = "shouye_enabled";
    public final String fenqiEnabledKey = "fenqi_enabled";

    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static PrefsHelper instance;

    private SharedPreferences preferences;
    /**
     * Holds the user id in place of preferences.
     */
    private PreferenceHelper current;

    /**
     * Synchronized so that two first calls at once still build one instance. Only the first
     * caller's context is used, and it is turned into the application context, so the static field
     * holds no screen.
     */
    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context.getApplicationContext());
        }
        return instance;
    }

    private PrefsHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        current = PreferenceHelper.getInstance(context);
    }

    public String getString(String key, String defValue) {
        // Keys are compared by value, so tokenKey, which equals userIdKey, reaches this branch
        // too. The id is read through getEncodedString, and defValue is passed on to it.
        if (key.equals(userIdKey)) {
            return current.getEncodedString(current.userId, defValue);
        }
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        // SharedPreferences throws ClassCastException when this key was stored with a different
        // put overload.
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        // Mirrors the branch in getString: the id never enters preferences, so
        // getString(userIdKey) returns the value written here.
        if (key.equals(userIdKey)) {
            current.putEncodedString(current.userId, value);
            return;
        }
        // apply updates the in-memory values at once, so a read right after this call already sees
        // the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        // Only the String methods route userIdKey, so an int stored under that key lands in
        // preferences, where getString does not look.
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
