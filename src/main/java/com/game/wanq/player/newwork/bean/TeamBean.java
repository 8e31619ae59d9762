/*
 * Carries one team's data between layers. Flat values such as ids, name, icon, intro, leader,
 * level and experience sit next to objects resolved from them: the member list, the leader as a
 * UserInfoBean, the match name and a TeamCountBean of participation counts. Callers fill it
 * through setters after the implicit no-arg constructor. Nothing in the class links a plain id to
 * its resolved object, so teamLeader and leaderUser, or teamMember and users, stay consistent only
 * if whoever sets them keeps them so.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

public class TeamBean implements Serializable {
    private String pid;//主键id
    private String matchGamePid;//关联赛事id
    private String teamName;//战队名称
    private String teamIcon;//战队封面
    private String teamIntro;//战队简介

    public String getOldteamIcon() {
        return oldteamIcon;
    }

    public void setOldteamIcon(String oldteamIcon) {
        this.oldteamIcon = oldteamIcon;
    }

    /**
     * Separate from teamIcon, and setting either one leaves the other unchanged, so a caller can
     * hold a previous cover and a new one at the same time.
     */
    private String oldteamIcon;//战队封面
    /**
     * A plain String kept apart from the users list; the class never parses it and never fills
     * users from it.
     */
    private String teamMember;//战队成员

    private String inputTime;// 创建时间
    private String creater;//创建者
    private String teamLeader;//队长

    /**
     * Both ints start at 0 when no setter is called, so a level of 0 cannot be told apart from a
     * value that was never loaded.
     */
    private int teamLevel;//战队等级
    private int teamExp;//战队经验

    /**
     * Stored and returned by reference: getUsers hands back the same list object that setUsers
     * received, so changes made on either side show up in this bean.
     */
    private List<UserInfoBean> users;//战队成员
    private UserInfoBean leaderUser;//队长
    private String matchGameName;//赛事名称
    private String teamClub;//所属俱乐部
    private TeamCountBean teamCount;//参赛次数

    public UserInfoBean getLeaderUser() {
        return leaderUser;
    }

    public void setLeaderUser(UserInfoBean leaderUser) {
        this.leaderUser = leaderUser;
    }

    public List<UserInfoBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfoBean> users) {
        this.users = users;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getMatchGamePid() {
        return matchGamePid;
    }

    public void setMatchGamePid(String matchGamePid) {
        this.matchGamePid = matchGamePid;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamIcon() {
        return teamIcon;
    }

    public void setTeamIcon(String teamIcon) {
        this.teamIcon = teamIcon;
    }

    public String getTeamIntro() {
        return teamIntro;
    }

    public void setTeamIntro(String teamIntro) {
        this.teamIntro = teamIntro;
    }

    public String getTeamMember() {
        return teamMember;
    }

    public void setTeamMember(String teamMember) {
        this.teamMember = teamMember;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getTeamLeader() {
        return teamLeader;
    }

    public void setTeamLeader(String teamLeader) {
        this.teamLeader = teamLeader;
    }

    public int getTeamLevel() {
        return teamLevel;
    }

    public void setTeamLevel(int teamLevel) {
        this.teamLevel = teamLevel;
    }

    public int getTeamExp() {
        return teamExp;
    }

    public void setTeamExp(int teamExp) {
        this.teamExp = teamExp;
    }

    public String getMatchGameName() {
        return matchGameName;
    }

    public void setMatchGameName(String matchGameName) {
        this.matchGameName = matchGameName;
    }

    public String getTeamClub() {
        return teamClub;
    }

    public TeamCountBean getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(TeamCountBean teamCount) {
        this.teamCount = teamCount;
    }

    @Override
    public String toString() {
        // The output covers the ids, the text fields, level, experience, the old icon, users and
        // leaderUser, while matchGameName, teamClub and teamCount do not appear in it. Null fields
        // print as the text null, and a null users list prints as null rather than as an empty
        // list.
        return "TeamBean{" +
                "pid='" + pid + '\'' +
                ", matchGamePid='" + matchGamePid + '\'' +
                ", teamName='" + teamName + '\'' +
                ", teamIcon='" + teamIcon + '\'' +
                ", teamIntro='" + teamIntro + '\'' +
                ", teamMember='" + teamMember + '\'' +
                ", inputTime='" + inputTime + '\'' +
                ", creater='" + creater + '\'' +
                ", teamLeader='" + teamLeader + '\'' +
                ", teamLevel=" + teamLevel +
                ", teamExp=" + teamExp +
                ", oldteamIcon='" + oldteamIcon + '\'' +
                ", users=" + users +
                ", leaderUser=" + leaderUser +
                '}';
    }
}
