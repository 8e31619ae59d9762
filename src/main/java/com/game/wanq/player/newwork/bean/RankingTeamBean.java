/*
 * Holds one team's ranking entry for a game: integer counters, score and level, plus the team's
 * id, name and icon as strings. All accessors are plain, so teamId, teamName and teamIcon stay in
 * step only if the caller sets them together.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class RankingTeamBean implements Serializable {

    private String pid;
    private String matchGameId;
    /**
     * The int counters, score and teamLevel default to 0, so an unset level and a real level 0
     * can't be told apart.
     */
    private int allNumber;
    /**
     * teamId and matchGameId are separate strings, and nothing checks that the team belongs to
     * that game.
     */
    private String teamId;
    private String teamName;
    private int score;
    private int teamLevel;
    private int nowMatchNumber;
    private int nowMatchTipsNumber;
    /**
     * countTime is free text; nothing here parses or validates it.
     */
    private String countTime;
    private String teamIcon;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getMatchGameId() {
        return matchGameId;
    }

    public void setMatchGameId(String matchGameId) {
        this.matchGameId = matchGameId;
    }

    public int getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTeamLevel() {
        return teamLevel;
    }

    public void setTeamLevel(int teamLevel) {
        this.teamLevel = teamLevel;
    }

    public int getNowMatchNumber() {
        return nowMatchNumber;
    }

    public void setNowMatchNumber(int nowMatchNumber) {
        this.nowMatchNumber = nowMatchNumber;
    }

    public int getNowMatchTipsNumber() {
        return nowMatchTipsNumber;
    }

    public void setNowMatchTipsNumber(int nowMatchTipsNumber) {
        this.nowMatchTipsNumber = nowMatchTipsNumber;
    }

    public String getCountTime() {
        return countTime;
    }

    public void setCountTime(String countTime) {
        this.countTime = countTime;
    }

    public String getTeamIcon() {
        return teamIcon;
    }

    public void setTeamIcon(String teamIcon) {
        this.teamIcon = teamIcon;
    }

    /**
     * Dumps all fields in declaration order, but teamIcon appears under the label icon. Anything
     * reading this text must look for icon=, e.g. icon='null' when unset.
     */
    @Override
    public String toString() {
        return "RankingTeamBean{" +
                "pid='" + pid + '\'' +
                ", matchGameId='" + matchGameId + '\'' +
                ", allNumber=" + allNumber +
                ", teamId='" + teamId + '\'' +
                ", teamName='" + teamName + '\'' +
                ", score=" + score +
                ", teamLevel=" + teamLevel +
                ", nowMatchNumber=" + nowMatchNumber +
                ", nowMatchTipsNumber=" + nowMatchTipsNumber +
                ", countTime='" + countTime + '\'' +
                ", icon='" + teamIcon + '\'' +
                '}';
    }
}
