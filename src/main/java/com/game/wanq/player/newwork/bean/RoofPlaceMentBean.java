/*
 * Records, in a LitePal-managed SQLite table, a pairing of the logged-in user's uid with another
 * user's id and a date string. Extending LitePalSupport gives each instance save and delete calls,
 * and LitePal uses the id field as the row key.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class RoofPlaceMentBean extends LitePalSupport implements Serializable {
    private Long id;
    private String currentUid;//当前登陆人uid
    private String userId;//曝光的uid
    /**
     * Kept as text; nothing here formats or checks it, so its format is whatever the caller wrote.
     */
    private String currentDate;//当前时间

    /**
     * The no-argument constructor leaves every field null until the setters run.
     */
    public RoofPlaceMentBean() {
    }

    @Override
    public String toString() {
        return "RoofPlaceMentBean{" +
                "id=" + id +
                ", currentUid='" + currentUid + '\'' +
                ", userId='" + userId + '\'' +
                ", currentDate='" + currentDate + '\'' +
                '}';
    }

    public String getCurrentDate() {
        return this.currentDate;
    }

    public String getCurrentUid() {
        return this.currentUid;
    }

    public Long getId() {
        return this.id;
    }

    public String getUserId() {
        return this.userId;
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
}
