package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A notification sent to a user, with its unread count.
 */
public class UserNotifyBean implements Serializable {
    private String pid;
    private NotifyBean notify;
    private int notRead;
    private String createdAt;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public NotifyBean getNotify() {
        return notify;
    }

    public void setNotify(NotifyBean notify) {
        this.notify = notify;
    }

    public int getNotRead() {
        return notRead;
    }

    public void setNotRead(int notRead) {
        this.notRead = notRead;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String toString() {
        return "UserNotifyBean{" +
                "pid=" + pid +
                ", notify=" + notify +
                ", notRead=" + notRead +
                ", createdAt=" + createdAt +
                '}';
    }
}
