/*
 * Formats a millisecond value as mm:ss from the minute and second fields of that instant in the
 * default time zone, dropping hours.
 */
package com.game.wanq.player.newwork.utils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {

    public static String formatTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));

        // E.g. 125000 ms gives "02:05" where the zone offset is a whole number of hours.
        double minute = calendar.get(Calendar.MINUTE);
        double second = calendar.get(Calendar.SECOND);

        DecimalFormat format = new DecimalFormat("00");
        StringBuilder sb = new StringBuilder();
        sb.append(format.format(minute)).append(":").append(format.format(second));

        return sb.toString();
    }
}
