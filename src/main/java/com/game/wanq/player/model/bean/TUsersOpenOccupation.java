/*
 * Serializable record of a user opening the occupation listing, with two Integer labels and the
 * opening time.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class TUsersOpenOccupation implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String uid;//用户id
    public Integer labelVip;//显示度权重
    public Integer labelOkami;//Vip等级
    public String openTime;//开启时间

    /**
     * labelVip and labelOkami share a type and sit side by side in the parameter list, so call
     * sites must keep this exact order.
     */
    public TUsersOpenOccupation(String pid, String uid, Integer labelVip, Integer labelOkami, String openTime) {
        this.pid = pid;
        this.uid = uid;
        this.labelVip = labelVip;
        this.labelOkami = labelOkami;
        this.openTime = openTime;
    }
}
