/*
 * Groups a user id, four per-user counts and a type, and is the object VideoBean holds in its
 * userNumber field. Every number is a boxed Integer, so an absent value stays null rather than
 * becoming 0.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class UserYueNumberBean implements Serializable {
    private String userid;
    /**
     * Unboxing any of these counts, for example getNumberYue() + 1, throws NullPointerException
     * when the value was never set.
     */
    private Integer numberYue;
    private Integer numberShang;
    private Integer numberShare;
    private Integer numberZan;
    private Integer type;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Integer getNumberYue() {
        return numberYue;
    }

    public void setNumberYue(Integer numberYue) {
        this.numberYue = numberYue;
    }

    public Integer getNumberShang() {
        return numberShang;
    }

    public void setNumberShang(Integer numberShang) {
        this.numberShang = numberShang;
    }

    public Integer getNumberShare() {
        return numberShare;
    }

    public void setNumberShare(Integer numberShare) {
        this.numberShare = numberShare;
    }

    public Integer getNumberZan() {
        return numberZan;
    }

    public void setNumberZan(Integer numberZan) {
        this.numberZan = numberZan;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Unset counts print as null, for example numberYue=null, so the output shows which values
        // are missing instead of showing zeros.
        return "UserYueNumberBean{" +
                "userid='" + userid + '\'' +
                ", numberYue=" + numberYue +
                ", numberShang=" + numberShang +
                ", numberShare=" + numberShare +
                ", numberZan=" + numberZan +
                ", type=" + type +
                '}';
    }
}
