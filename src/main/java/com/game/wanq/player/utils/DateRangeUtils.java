/*
 * Tests whether a date lies inside a range that includes both ends.
 */
package com.game.wanq.player.utils;

import java.util.Calendar;
import java.util.Date;

public class DateRangeUtils {
    /**
     * 判断日期是否在区间内（含两端）
     */
    public static boolean isWithinRange(Date date, Date beginDate, Date toDate) {
        // Exact millisecond equality is checked first because after and before below are strict.
        if (date.getTime() == beginDate.getTime() || date.getTime() == toDate.getTime()) return true;
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        Calendar ca1 = Calendar.getInstance();
        ca1.setTime(beginDate);
        Calendar ca2 = Calendar.getInstance();
        ca2.setTime(toDate);
        // If beginDate is later than toDate, only the two endpoints pass.
        return ca.after(ca1) && ca.before(ca2);
    }
}
