/*
 * Wraps one SharedPreferences file whose name and key strings are altered by a letter shift tied
 * to the package name's length. The public fields hold the shifted key names, which callers pass
 * to the getters and putters. String values are stored as URL-encoded GBK bytes written out as a
 * decimal BigInteger, and are read back by the reverse steps.
 */
package com.game.wanq.player.newwork.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class PreferenceHelper {

    private Context context;

    private SharedPreferences preferences;
    private String prefsName;

    /**
     * Shifted key names filled in by init(); callers pass them as key arguments.
     */
    public String userId;
    public String userName;

    public String iconUrl;
    public String nickname;
    public String phone;
    public String birthday;
    public String sex;
    public String intro;
    public String city;
    public String constellation;
    public String addFriendSwitch;
    public String isFirstLogin;
    public String teamId;

    private static PreferenceHelper instance;

    /**
     * The first Context passed is kept for the life of the singleton; later arguments are ignored.
     */
    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }

        return instance;
    }

    private PreferenceHelper(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        String pkgName = context.getPackageName();
        pkgName = pkgName.replace(".", "");
        // The shift is the length of the package name with dots removed, taken mod 26 in
        // caesarShift. The key names therefore stay fixed for a given package name.
        int len = pkgName.length();
        prefsName = encodeKey(".wanq_cretefile", len);
        userId = encodeKey(".wna_userid", len);
        userName = encodeKey(".wna_username", len);
        iconUrl = encodeKey(".wna_uiconrl", len);
        nickname = encodeKey(".wna_unickekname", len);
        phone = encodeKey(".wna_uphonesjws", len);
        birthday = encodeKey(".wanshengri", len);
        sex = encodeKey(".usersexsdw", len);
        intro = encodeKey(".userjiansjiesksks", len);
        city = encodeKey(".usersxinchengshi", len);
        constellation = encodeKey(".uswisdwxingzuosdwi", len);
        addFriendSwitch = encodeKey("com.game.add_friend_s", len);
        isFirstLogin = encodeKey("com.game.is_first_login", len);
        teamId = encodeKey("com.game.team_id", len);
    }

    /**
     * E.g. "ab" is unchanged by URL-encoding, its GBK bytes 0x61 0x62 form the number 24930, and
     * "24930" is stored. Empty or null values are stored as given, and an encoding failure
     * silently drops the write.
     */
    public void putEncodedString(String key, String value) {
        try {
            SharedPreferences prefs = getPrefs();
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, "GBK");
                byte[] byteArr = value.getBytes("GBK");
                BigInteger b = new BigInteger(byteArr);
                prefs.edit().putString(key, b.toString()).apply();
            } else {
                prefs.edit().putString(key, value).apply();
            }
        } catch (UnsupportedEncodingException e) {

        }
    }

    /**
     * Reverses putEncodedString. URL-encoded text is plain ASCII that never starts with a zero
     * byte, so the BigInteger gives back the same bytes. A missing or empty stored value returns
     * defValue.
     */
    public String getEncodedString(String key, String defValue) {
        SharedPreferences prefs = getPrefs();
        String newValue = prefs.getString(key, null);
        if (!TextUtils.isEmpty(newValue)) {
            BigInteger b = new BigInteger(newValue);
            byte[] a = b.toByteArray();
            try {
                newValue = new String(a, "GBK");
                newValue = URLDecoder.decode(newValue, "GBK");
                return newValue;
            } catch (UnsupportedEncodingException e) {
                return newValue;
            }
        }
        return defValue;
    }

    public void putInt2(String key, int v) {
        getPrefs().edit().putInt(key, v).apply();
    }

    public void putBoolean2(String key, Boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public Boolean getBoolean2(String key, Boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    private SharedPreferences getPrefs() {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        return preferences;
    }

    private String encodeKey(String key, int len) {
        return caesarShift(1, key, len);
    }

    /**
     * Shifts ASCII letters forward by key times (length mod 26), wrapping within their case, and
     * keeps all other characters. E.g. a shift of 4 turns 'y' into 'c'. encodeKey always passes
     * key 1, so the wrap below 'a' or 'A' never applies.
     */
    private String caesarShift(int key, String val, int length) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < val.length(); i++) {
            int c = val.charAt(i);
            if (c >= 'a' && c <= 'z') {
                c += key * (length % 26);
                if (c < 'a') c += 26;
                if (c > 'z') c -= 26;
            } else if (c >= 'A' && c <= 'Z') {
                c += key * (length % 26);
                if (c < 'A') c += 26;
                if (c > 'Z') c -= 26;
            }
            str.append((char) c);
        }

        return str.toString();
    }
}
