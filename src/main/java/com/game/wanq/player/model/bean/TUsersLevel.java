/*
 * Has no declared constructor, so every instance starts with all fields null, and fields are
 * filled by direct assignment.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * A user's level record.
 */
public class TUsersLevel implements Serializable {
    public String pid;
    public String uid;
    /**
     * Integer rather than int, so level, exp and maxExp stay null until set and need a null check
     * before arithmetic.
     */
    public Integer level;
    public Integer exp;
    public Integer maxExp;
    public String permission;

    @Override
    public String toString() {
        return "TUsersLevel{" +
                "pid=" + pid +
                ", uid=" + uid +
                ", level=" + level +
                ", exp=" + exp +
                ", maxExp=" + maxExp +
                ", permission=" + permission +
                '}';
    }
}
