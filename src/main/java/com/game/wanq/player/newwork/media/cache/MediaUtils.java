/*
 * Small helpers for the video cache: an MD5 hex digest that turns URLs into cache keys, and the
 * default display's size in pixels, read through the application context.
 */
package com.game.wanq.player.newwork.media.cache;

import android.content.Context;
import android.view.WindowManager;

import com.game.wanq.player.view.APPAplication;

import java.security.MessageDigest;

public class MediaUtils {
    /**
     * Produces 32 uppercase hex characters from the UTF-8 bytes. On any failure it prints the
     * trace and returns an empty string.
     */
    public static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("utf-8"));
            char[] chars = "0123456789ABCDEF".toCharArray();

            StringBuilder ret = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Masking after the shift drops sign extension, so a negative byte such as 0xC5
                // still gives 'C' and then '5'.
                ret.append(chars[(bytes[i] >> 4) & 0x0f]);
                ret.append(chars[bytes[i] & 0x0f]);
            }
            return ret.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) APPAplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }


    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) APPAplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }
}
