/*
 * Holds a user's identity-verification submission keyed by uid. It carries the real name, card
 * type and number, sex, the contact field qqWecht, an image and a birthday.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * @des 用户认证信息
 */
public class TUsersAuth implements Serializable {
    /**
     * Fixed serialization id; saved instances stay readable only while this value and the field
     * layout stay compatible.
     */
    private static final long serialVersionUID = -310714956704312531L;

    public String uid;
    public String realName;
    public Integer cardType;
    public String cardNum;
    public Integer sex;
    public String qqWecht;
    public String image;
    public String birthday;
    private String pid;
    private String time;
    private Integer state;

    public TUsersAuth(String uid, String realName, Integer cardType, String cardNum, Integer sex,
                      String qqWecht, String image, String birthday) {
        this.uid = uid;
        this.realName = realName;
        this.cardType = cardType;
        this.cardNum = cardNum;
        this.sex = sex;
        this.qqWecht = qqWecht;
        this.image = image;
        this.birthday = birthday;
    }
}
