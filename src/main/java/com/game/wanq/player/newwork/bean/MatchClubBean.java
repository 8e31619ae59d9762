/*
 * Describes a match club: pid, address, name, icon, old icon value and intro text. Accessors pass
 * values through unchanged, and toString prints all six fields quoted.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * 赛事俱乐部信息
 */
public class MatchClubBean implements Serializable {

    private String address;
    /**
     * icon and oldicon are stored separately; no method copies one into the other, so updating
     * icon leaves oldicon as it was.
     */
    private String icon;
    private String intro;
    private String name;
    private String oldicon;
    private String pid;

    public String getAddress() {
        return address;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getOldicon() {
        return oldicon;
    }

    public String getPid() {
        return pid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldicon(String oldicon) {
        this.oldicon = oldicon;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * A null field prints as 'null' inside its quotes, for example name='null', which in logs
     * looks the same as a real name spelled null.
     */
    @java.lang.Override
    public java.lang.String toString() {
        return "MatchClubBean{" +
                "pid='" + pid + '\'' +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", intro='" + intro + '\'' +
                ", oldicon='" + oldicon + '\'' +
                '}';
    }
}
