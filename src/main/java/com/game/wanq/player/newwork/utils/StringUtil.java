/*
 * String helpers: an emptiness check and a time-based id generator.
 */
package com.game.wanq.player.newwork.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class StringUtil {


    /**
     * True for null or ""; equals runs first and handles null itself.
     */
    public static boolean isEmpty(String str) {

        return "".equals(str) || str == null || str.length() == 0;
    }

    /**
     * 生成id
     *
     * @param prex id前标识位
     */
    public static String generateId(String prex) {
        // The id is the prefix, then a 17-digit timestamp down to milliseconds, then a 6-digit
        // random number.
        Date now = DateUtil.now();
        StringBuilder idSb = new StringBuilder(prex);
        try {
            idSb.append(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(now));
        } catch (Exception e) {
            idSb.append(randomUuid(Integer.valueOf(32)));
        }
        // Math.random() * 9 + 1 lies in [1, 10), so the value runs from 100000 to 999999.
        int random = (int) (100000 * (Math.random() * 9 + 1));
        idSb.append(random);
        return idSb.toString();
    }

    private static String randomUuid(Integer length) {
        length = length == null || length < 0 || length > 32 ? 32 : length;
        return UUID.randomUUID().toString().replace("-", "").substring(0, length);
    }
}
