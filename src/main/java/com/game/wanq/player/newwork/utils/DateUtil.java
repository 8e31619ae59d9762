package com.game.wanq.player.newwork.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Current time as a Date; StringUtil.generateId reads the clock through here.
     */
    public static Date now() {
        long time = System.currentTimeMillis();
        return new Date(time);
    }

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The current time in the given pattern.
     */
    public static String formatNow(String pattern) {
        return format(now(), pattern);
    }

    /**
     * Formats a time given as text: whole seconds since the epoch (chat message times), or a
     * server time in "yyyy-MM-dd HH:mm:ss". Text of neither kind is returned as it is.
     */
    public static String formatTime(String time, String pattern) {
        if (StringUtil.isEmpty(time)) {
            return "";
        }
        if (time.matches("\\d+")) {
            return format(new Date(Long.parseLong(time) * 1000L), pattern);
        }
        long millis = toTimeMillis(time, SERVER_PATTERN);
        return millis < 0 ? time : format(new Date(millis), pattern);
    }

    /**
     * Milliseconds since the epoch of a time written in the given pattern, or -1 when the text
     * does not match it.
     */
    public static long toTimeMillis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
