package com.game.wanq.player.newwork.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SignUtils {

    /**
     * Wraps a report payload for sending: its UTF-8 bytes in URL-safe Base64 without line breaks.
     */
    public static String sign(String data) {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
