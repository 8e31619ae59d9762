/*
 * Stores a LitePal record linking a current user id to one short-video id, together with a date
 * string. Each instance saved through the LitePalSupport calls it inherits becomes one table row,
 * and its fields map to columns.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 关注用户对应的短视频
 */
public class FollowUserVideoBean extends LitePalSupport implements Serializable {

    //自增Id
    private Long id;
    //当前操作用户
    private String currentUid;
    //短视频id
    private String videoPid;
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

    public String getVideoPid() {
        return videoPid;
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

    public void setVideoPid(String videoPid) {
        this.videoPid = videoPid;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "FollowUserVideoBean{" +
                "id=" + id +
                ", currentUid='" + currentUid + '\'' +
                ", videoPid='" + videoPid + '\'' +
                ", currentDate='" + currentDate + '\'' +
                '}';
    }
}
