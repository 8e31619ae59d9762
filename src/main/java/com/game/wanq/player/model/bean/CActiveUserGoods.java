/*
 * Serializable record of goods held by a user, keyed by uid and imei. type and isUse are nullable
 * Integers, and the get and over times are kept as strings.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：活动领取商品Bean
 */

public class CActiveUserGoods implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String name;
    public String uid;
    public String imei;
    public Integer type;
    public String getTime;
    public String intro;
    public String overTime;
    public Integer isUse;
    public String goodValue;

    /**
     * Assigns all ten arguments unchanged. The value field here is goodValue, while CActiveGoods
     * calls its counterpart goodsValue.
     */
    public CActiveUserGoods(String pid, String name, String uid, String imei, Integer type, String getTime, String intro, String overTime, Integer isUse, String goodValue) {
        this.pid = pid;
        this.name = name;
        this.uid = uid;
        this.imei = imei;
        this.type = type;
        this.getTime = getTime;
        this.intro = intro;
        this.overTime = overTime;
        this.isUse = isUse;
        this.goodValue = goodValue;
    }
}
