package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * The answers a team gave in its form.
 */
public class TeamDetailBean implements Serializable {
    private String pid;
    private String teamId;
    private String question;
    private String superMatchName;
    private String cityClub;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSuperMatchName() {
        return superMatchName;
    }

    public void setSuperMatchName(String superMatchName) {
        this.superMatchName = superMatchName;
    }

    public String getCityClub() {
        return cityClub;
    }

    public void setCityClub(String cityClub) {
        this.cityClub = cityClub;
    }

    @Override
    public String toString() {
        return "TeamDetailBean{" +
                "pid=" + pid +
                ", teamId=" + teamId +
                ", question=" + question +
                ", superMatchName=" + superMatchName +
                ", cityClub=" + cityClub +
                '}';
    }
}
