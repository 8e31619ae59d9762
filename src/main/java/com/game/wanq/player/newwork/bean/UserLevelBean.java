package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A user's level; permission is a comma separated list of codes.
 */
public class UserLevelBean implements Serializable {
    private String pid;
    private Integer level;
    private int exp;
    private int maxExp;
    private String permission;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getMaxExp() {
        return maxExp;
    }

    public void setMaxExp(int maxExp) {
        this.maxExp = maxExp;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return "UserLevelBean{" +
                "pid=" + pid +
                ", level=" + level +
                ", exp=" + exp +
                ", maxExp=" + maxExp +
                ", permission=" + permission +
                '}';
    }
}
