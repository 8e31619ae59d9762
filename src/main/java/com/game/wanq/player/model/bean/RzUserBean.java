/*
 * Serializable verification record with user id, real name, card type and number, a time string,
 * and int codes for sex and state.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：认证bean
 */

public class RzUserBean  implements Serializable {
    public String pid;
    public String uid;//用户id
    public String realName;//真实姓名
    /**
     * cardType, sex and state are primitive ints, so they can never be null, unlike the boxed
     * codes in other beans.
     */
    public int cardType;//证件类型
    public String cardNum;//证件号
    public String time;//认证时间
    public int sex;//认证用户性别
    public int state;//审核状态

    public RzUserBean(String pid, String uid, String realName, int cardType, String cardNum, String time, int sex, int state) {
        this.pid = pid;
        this.uid = uid;
        this.realName = realName;
        this.cardType = cardType;
        this.cardNum = cardNum;
        this.time = time;
        this.sex = sex;
        this.state = state;
    }
}
