/*
 * Stores a LitePal record linking the current user id to another user id marked as having unread
 * messages, plus a date string. Instances saved through the inherited LitePalSupport calls become
 * table rows.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 标记未读消息用户Id
 */
public class MarkedUnreadBean extends LitePalSupport implements Serializable {

    //自增Id
    private Long id;
    //当前操作用户
    private String currentUid;
    //未读消息用户id
    private String userId;
    //日期
    private String currentDate;

    public String getCurrentDate() {
        return currentDate;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public Long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "MarkedUnreadBean{" +
                "id=" + id +
                ", currentUid='" + currentUid + '\'' +
                ", userId='" + userId + '\'' +
                ", currentDate='" + currentDate + '\'' +
                '}';
    }
}
