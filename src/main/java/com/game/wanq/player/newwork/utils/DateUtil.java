package com.game.wanq.player.newwork.utils;

import java.util.Date;

public class DateUtil {

    /**
     * Current time as a Date; StringUtil.generateId reads the clock through here.
     */
    public static Date now() {
        long time = System.currentTimeMillis();
        return new Date(time);
    }
}
