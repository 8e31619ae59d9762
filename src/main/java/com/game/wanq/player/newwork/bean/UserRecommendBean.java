package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A recommended user.
 */
public class UserRecommendBean implements Serializable {
    private String pid;
    private String uid;
    private String unickname;
    private String uicon;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnickname() {
        return unickname;
    }

    public void setUnickname(String unickname) {
        this.unickname = unickname;
    }

    public String getUicon() {
        return uicon;
    }

    public void setUicon(String uicon) {
        this.uicon = uicon;
    }

    @Override
    public String toString() {
        return "UserRecommendBean{" +
                "pid=" + pid +
                ", uid=" + uid +
                ", unickname=" + unickname +
                ", uicon=" + uicon +
                '}';
    }
}
