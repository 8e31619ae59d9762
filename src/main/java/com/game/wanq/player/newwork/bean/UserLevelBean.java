package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A user's level; permission is a comma separated list of codes.
 */
public class UserLevelBean implements Serializable {
    private Integer level;
    private int exp;
    private int maxExp;
    private String permission;

    public Integer getLevel() {
        return level;
    }

    public int getExp() {
        return exp;
    }

    public int getMaxExp() {
        return maxExp;
    }

    public String getPermission() {
        return permission;
    }
}
