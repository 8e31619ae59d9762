/*
 * Records one label held by a user, with its level, experience and the time it was granted.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * @des 用户账号标签表
 */
public class TUserLabel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pid;            // 主键ID
    private String uid;            // 用户账号id
    private Integer label;          // 标签id
    private Integer level;    // 等级
    private Integer exp;       // 经验值
    private String getTime;      // 获得时间

    /**
     * Stores all six values as given. label, level and exp are boxed Integers and may be null, so
     * unbox them only after a null check.
     */
    public TUserLabel(String pid, String uid, Integer label, Integer level, Integer exp, String getTime) {
        this.pid = pid;
        this.uid = uid;
        this.label = label;
        this.level = level;
        this.exp = exp;
        this.getTime = getTime;
    }
}
