/*
 * Holds sign-in state: a list of String arrays under date_state plus two time strings,
 * startSignTime and todayTime, all kept as text exactly as set.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

public class SignRewardNewBean implements Serializable {
    /**
     * Each element is a String array. toString prints an array as its type and hash text, not its
     * entries, so logs do not show the individual values.
     */
    private List<String[]> date_state;
    private String startSignTime;
    private String todayTime;

    @Override
    public String toString() {
        return "SignRewardNewBean{" +
                "date_state=" + date_state +
                ", startSignTime='" + startSignTime + '\'' +
                ", todayTime='" + todayTime + '\'' +
                '}';
    }

    public List<String[]> getDate_state() {
        return this.date_state;
    }

    public String getStartSignTime() {
        return this.startSignTime;
    }

    public String getTodayTime() {
        return this.todayTime;
    }

    public void setDate_state(List<String[]> date_state) {
        this.date_state = date_state;
    }

    public void setStartSignTime(String startSignTime) {
        this.startSignTime = startSignTime;
    }

    public void setTodayTime(String todayTime) {
        this.todayTime = todayTime;
    }
}
