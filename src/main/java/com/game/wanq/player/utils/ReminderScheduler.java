/*
 * Keeps one shared list of upcoming reminder times. scheduleReminders reads the time of day from
 * startTime and builds a window from that time today to the same time tomorrow. It clips the
 * window to startTime–endTime and appends each interval step that is still in the future.
 * getNextCountdown and removeFirstReminder then read and consume the list from its head. The
 * formatter and calendar are fields reused by every call.
 */
package com.game.wanq.player.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 提醒时间管理类
 */
public class ReminderScheduler {
    /**
     * startMillis doubles as the moving cursor of the scheduling loop.
     */
    private long startMillis;
    private long endMillis;
    private long countdownMillis;

    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Epoch milliseconds in ascending order per call; each scheduleReminders call appends without
     * clearing earlier entries.
     */
    public List<Long> reminderTimes = new ArrayList<>();
    private static ReminderScheduler reminderScheduler;
    private Calendar calendar = Calendar.getInstance();

    /**
     * 单例
     */
    public static ReminderScheduler getInstance() {
        // Locking on the class makes the lazy creation happen at most once across threads.
        synchronized (ReminderScheduler.class) {
            if (reminderScheduler == null) {
                reminderScheduler = new ReminderScheduler();
            }
            return reminderScheduler;
        }
    }

    private ReminderScheduler() {

    }

    /**
     * 计算提醒时间
     * @param timeMinute 时间间隔
     */
    public void scheduleReminders(long currentMillis, String startTime, String endTime, Integer timeMinute) {
        try {
            //开始日期
            calendar.setTime(sf.parse(startTime));

            int hour = calendar.get(Calendar.HOUR_OF_DAY);//小时
            int minute = calendar.get(Calendar.MINUTE);//分
            int second = calendar.get(Calendar.SECOND);//秒

            // The day comes from currentMillis and the time of day from startTime, e.g. a
            // startTime at 08:30:00 gives 08:30:00 on that day, and endDayLong is 08:30:00 the
            // next day.
            long startDayLong = alignToTime(currentMillis, hour, minute, second);//当天 时、分、秒对其 后的毫秒
            long endDayLong = alignToDayTime(startDayLong, 1, hour, minute, second);//第二天 时、分、秒对其 后的毫秒

            startMillis = sf.parse(startTime).getTime();
            endMillis = sf.parse(endTime).getTime();
            long currentLongTime = System.currentTimeMillis();

            //判断当前时间 是否在 开始、结束日期内
            if (currentLongTime >= this.startMillis && currentLongTime <= this.endMillis) {
                if (startDayLong >= startMillis) {
                    startMillis = startDayLong;
                }
                if (endMillis >= endDayLong) {
                    endMillis = endDayLong;
                }
                // timeMinute is unboxed, so a null value throws and is caught below; e.g. 30
                // minutes gives 1,800,000 ms.
                long timePriod = timeMinute * 60 * 1000;

                // Steps from the window start to its end inclusive and keeps only times after now.
                // For example, an 08:30 to next-day 08:30 window with 30-minute steps gives at
                // most 49 times.
                while (true) {
                    if (endMillis >= startMillis) {
                        if (startMillis > currentLongTime) {
                            reminderTimes.add(startMillis);
                        }
                        startMillis = startMillis + timePriod;
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取距下一个提醒时间的毫秒数
     */
    public Long getNextCountdown() {
        if (!reminderTimes.isEmpty()) {
            // The result is negative if the head time has passed and was not removed yet.
            countdownMillis = reminderTimes.get(0) - System.currentTimeMillis();
            return countdownMillis;
        }
        return null;
    }

    /**
     * 提醒过的时间,移除
     */
    public void removeFirstReminder() {
        if (!reminderTimes.isEmpty()) {
            reminderTimes.remove(0);
        }
    }

    /**
     * 根据时间 对齐 天 、 时、分、秒 后的时间
     */
    private Long alignToTime(long milliSecond, int hour, int minute, int second) {
        // Keeps the date of milliSecond and replaces only its time of day.
        calendar.setTimeInMillis(milliSecond);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 对齐 天 、 时、分、秒 后的时间
     * @param dayAmount 加上多少天
     */
    private long alignToDayTime(long milliSecond, Integer dayAmount, int hour, int minute, int second) {
        calendar.setTimeInMillis(milliSecond);
        // The day is added before the time is reset, so month and year roll over through Calendar.
        calendar.add(Calendar.DAY_OF_YEAR, dayAmount);

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }
}
