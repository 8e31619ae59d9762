/*
 * Serializable booking record holding ids aid, pid and uid, a game name, a start time string, a
 * whole-hour count and an HourDJ Double.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：预约Bean
 */

public class OrderBean implements Serializable {
    public String aid;
    public String pid;
    public String uid;
    public String gameName;
    public String startTime;
    public Integer timeHour;
    public Double HourDJ;

    public OrderBean(String aid, String pid, String uid, String gameName, String startTime, Integer timeHour, Double hourDJ) {
        this.aid = aid;
        this.pid = pid;
        this.uid = uid;
        this.gameName = gameName;
        this.startTime = startTime;
        this.timeHour = timeHour;
        // HourDJ is assigned without this. because the capitalised field name differs from the
        // parameter hourDJ.
        HourDJ = hourDJ;
    }
}
