/*
 * Serializable record of when a user turned on the entertainment listing, with a VIP level and a
 * display weight.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class TUsersOpenEntertainment implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String uid;//用户id
    public Integer labelVip;// vip等级
    public Integer labelEnter;//显示度,越大约靠前
    public String openTime;//开启时间

    /**
     * All five values are positional. labelVip and labelEnter are both Integer, so swapping them
     * at a call site still compiles.
     */
    public TUsersOpenEntertainment(String pid, String uid, Integer labelVip, Integer labelEnter, String openTime) {
        this.pid = pid;
        this.uid = uid;
        this.labelVip = labelVip;
        this.labelEnter = labelEnter;
        this.openTime = openTime;
    }
}
