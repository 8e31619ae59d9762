/*
 * Names one friend group for a user, with its pid, the owner's userId, a display groupName and an
 * int orders value, in a plain Serializable holder.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class TUserFriendGroup implements Serializable {
    private static final long serialVersionUID = 1L;
    private String groupName;
    /**
     * An int that defaults to 0. Nothing here sorts by it or keeps its values unique among one
     * user's groups.
     */
    private int orders;
    private String pid;
    private String userId;

    @Override
    public String toString() {
        return "TUserFriendGroup{" +
                "pid='" + pid + '\'' +
                ", userId='" + userId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", orders=" + orders +
                '}';
    }

    public String getGroupName() {
        return this.groupName;
    }

    public int getOrders() {
        return this.orders;
    }

    public String getPid() {
        return this.pid;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
