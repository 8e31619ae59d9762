/*
 * Serializable record of a user opening the friends feature, holding the user id, VIP level and
 * opening time.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class TUsersOpenFriends implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String uid;//用户id
    public Integer labelVip;// vip等级
    public String openTime;//开启时间

    /**
     * openTime is kept as a String, so its format is whatever the caller supplies.
     */
    public TUsersOpenFriends(String pid, String uid, Integer labelVip, String openTime) {
        this.pid = pid;
        this.uid = uid;
        this.labelVip = labelVip;
        this.openTime = openTime;
    }
}
