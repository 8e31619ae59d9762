/*
 * Read-only holder of one notification record: the NotifyBean it wraps, that record's unread
 * count, an id and a creation time kept as text.
 */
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

    public NotifyBean getNotify() {
        return notify;
    }

    public int getNotRead() {
        return notRead;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
