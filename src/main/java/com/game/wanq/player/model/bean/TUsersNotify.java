/*
 * Serializable link between a user and a notification, carrying read status and the notification
 * id together with the TNotify object itself.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class TUsersNotify implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public Integer isRead;//是否已读
    public String userId, notifyId;
    public String createdAt;
    /**
     * Stored beside notifyId with no check, so the two can disagree if the caller passes
     * mismatched values.
     */
    public TNotify notify;

    public TUsersNotify(String pid, Integer isRead, String userId, String notifyId, String createdAt, TNotify notify) {
        this.pid = pid;
        this.isRead = isRead;
        this.userId = userId;
        this.notifyId = notifyId;
        this.createdAt = createdAt;
        this.notify = notify;
    }
}
