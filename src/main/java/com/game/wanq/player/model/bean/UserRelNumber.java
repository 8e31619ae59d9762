/*
 * Serializable set of four Integer relation counts. TUsersSuper holds one of these as
 * userRelNumber.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class UserRelNumber implements Serializable{
    public Integer followNumber;
    public Integer fansNumber;
    public Integer zanNumber;//属主被赞数量
    public Integer froumNumber;//最上面玩家详情关于ta帖子的数字（贴吧数量）

    /**
     * The fields are Integer and may be null, so unboxing them without a check throws
     * NullPointerException.
     */
    public UserRelNumber(Integer followNumber, Integer fansNumber, Integer zanNumber, Integer froumNumber) {
        this.followNumber = followNumber;
        this.fansNumber = fansNumber;
        this.zanNumber = zanNumber;
        this.froumNumber = froumNumber;
    }
}
