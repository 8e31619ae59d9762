/*
 * Serializable holder for an id, start and end time strings and an Integer interval. All four
 * fields are private and are set only by the constructor.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：活动倒计时
 */


public class CActiveTimeConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    private String pid;
    private String startTime;
    private String endTime;
    /**
     * intervalMin is a boxed Integer, so it may be null.
     */
    private Integer intervalMin;

    public CActiveTimeConfig(String pid, String startTime, String endTime, Integer intervalMin) {
        this.pid = pid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.intervalMin = intervalMin;
    }
}
