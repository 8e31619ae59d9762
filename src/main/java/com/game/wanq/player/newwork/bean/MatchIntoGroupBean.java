/*
 * Holds a team's entry into a match as three strings: its pid, a matchIntoId and a group name.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * 战队参加赛事信息
 */
public class MatchIntoGroupBean implements Serializable {

    /**
     * Fixed at 1 so serialized forms stay readable when fields change.
     */
    private static final long serialVersionUID = 1L;
    private String pid;
    private String matchIntoId;
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public String getMatchIntoId() {
        return matchIntoId;
    }

    public String getPid() {
        return pid;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMatchIntoId(String matchIntoId) {
        this.matchIntoId = matchIntoId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Prints pid, matchIntoId and groupName in that order, each quoted, so null shows as 'null'.
     */
    @Override
    public String toString() {
        return "MatchIntoGroupBean{" +
                "pid='" + pid + '\'' +
                ", matchIntoId='" + matchIntoId + '\'' +
                ", groupName='" + groupName + '\'' +
                '}';
    }
}
