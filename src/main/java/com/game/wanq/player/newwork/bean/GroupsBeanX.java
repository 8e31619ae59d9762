/*
 * Pairs one vsId with its list of GroupsBean entries.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 赛程对应的分组数据
 */
public class GroupsBeanX implements Serializable {

    private int vsId;
    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public int getVsId() {
        return vsId;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public void setVsId(int vsId) {
        this.vsId = vsId;
    }

    /**
     * Prints groups through the list's toString, and because GroupsBean does not override
     * toString, each entry shows as its class name and hash code.
     */
    @java.lang.Override
    public java.lang.String toString() {
        return "GroupsBeanX{" +
                "vsId=" + vsId +
                ", groups=" + groups +
                '}';
    }
}
