/*
 * Holds the participation counts for one team, which TeamBean carries in its teamCount field. It
 * is a mutable serializable holder filled through setters, and toString prints all four fields.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class TeamCountBean implements Serializable {
    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    private String teamId;
    /**
     * Both counters are ints, so they read 0 until set, and the class does not require alreadyNum
     * to stay at or below beginNum.
     */
    private int alreadyNum;//成功参加的数量
    private int beginNum;//已经开赛次数
    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }


    public int getAlreadyNum() {
        return alreadyNum;
    }

    public void setAlreadyNum(int alreadyNum) {
        this.alreadyNum = alreadyNum;
    }

    public int getBeginNum() {
        return beginNum;
    }

    public void setBeginNum(int beginNum) {
        this.beginNum = beginNum;
    }

    @Override
    public String toString() {
        return "TeamCountBean{" +
                "pid='" + pid + '\'' +
                ", teamId='" + teamId + '\'' +
                ", alreadyNum=" + alreadyNum +
                ", beginNum=" + beginNum +
                '}';
    }
}
