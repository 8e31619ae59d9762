/*
 * Holds one group entry tied to a match schedule: group id, pid, sort, state, team icon, team id
 * and team name, vsId, vsLevel and vsTime. It has getters and setters only and does not override
 * toString.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * 赛程关联的分组对象
 */
public class GroupsBean implements Serializable {

    /**
     * Fixed at 1, so serialized forms stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;
    private String groupId;
    private String pid;
    /**
     * sort, state, vsId and vsLevel are ints that read 0 when not set; nothing here sorts by them
     * or checks them.
     */
    private int sort;
    private int state;
    private String teamIcon;
    private String teamId;
    private String teamName;
    private int vsId;
    private int vsLevel;
    /**
     * vsTime is kept as a string, not a parsed time.
     */
    private String vsTime;

    public String getGroupId() {
        return groupId;
    }

    public String getPid() {
        return pid;
    }

    public int getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    public String getTeamIcon() {
        return teamIcon;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getVsId() {
        return vsId;
    }

    public int getVsLevel() {
        return vsLevel;
    }

    public String getVsTime() {
        return vsTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTeamIcon(String teamIcon) {
        this.teamIcon = teamIcon;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setVsId(int vsId) {
        this.vsId = vsId;
    }

    public void setVsLevel(int vsLevel) {
        this.vsLevel = vsLevel;
    }

    public void setVsTime(String vsTime) {
        this.vsTime = vsTime;
    }

}
