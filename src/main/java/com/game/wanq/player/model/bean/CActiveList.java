/*
 * Serializable activity entry with title, image, intro, and start and end times stored as unparsed
 * strings.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：活动结构Bean
 */

public class CActiveList implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String title;
    public String image;
    public String intro;
    public String startTime;//开始时间
    public String endTime;//结束时间
    /**
     * oldimage is not a constructor argument, so it stays null until code assigns it directly.
     */
    public String oldimage;

    public CActiveList(String pid, String title, String image, String intro, String startTime, String endTime) {
        this.pid = pid;
        this.title = title;
        this.image = image;
        this.intro = intro;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
