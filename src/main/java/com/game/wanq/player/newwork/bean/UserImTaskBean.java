/*
 * Persists through LitePal a dated record between the logged-in uid and a toUid, with an int count
 * and an int state. Extending LitePalSupport lets each instance be saved or updated as its own
 * table row.
 */
package com.game.wanq.player.newwork.bean;

import android.support.annotation.NonNull;

import org.litepal.crud.LitePalSupport;

public class UserImTaskBean extends LitePalSupport {
    private Long id;
    private String currentUid;//当前登陆人uid
    private String toUid;
    private String currentDate;//当前的日期
    /**
     * count and state start at 0 and have no bounds here; any increment is done by the caller
     * before it saves.
     */
    private int count;
    private int state;

    @Override
    @NonNull
    public String toString() {
        return "UserImTaskBean{" +
                "id=" + id +
                ", currentUid='" + currentUid + '\'' +
                ", toUid='" + toUid + '\'' +
                ", currentDate='" + currentDate + '\'' +
                ", count=" + count +
                ", state=" + state +
                '}';
    }

    public int getCount() {
        return this.count;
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

    public int getState() {
        return this.state;
    }

    public String getToUid() {
        return this.toUid;
    }

    public void setCount(int count) {
        this.count = count;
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

    public void setState(int state) {
        this.state = state;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }
}
