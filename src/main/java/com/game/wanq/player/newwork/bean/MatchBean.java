/*
 * Holds one match record as a flat Serializable bean of plain fields, each with a getter and
 * setter, so it can be filled field by field and passed between components. Team and game links
 * are kept both as id strings and as display names and icons, so one object can be shown without
 * further lookups. Times, level and KDA values are plain strings stored as given, with no parsing
 * or checking. Apart from toString, no method reads one field to compute another, so fields can be
 * set in any order.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the class shape. Adding, removing or
 * retyping a field therefore makes earlier serialized forms fail to load with
 * InvalidClassException.
 */
public class MatchBean implements Serializable {
    private String pid;  //主键id
    private String title;//赛事标题
    private String intro;//赛事介绍
    private String address;//赛事地址
    private String buleTeamPid;
    private String redTeamPid;
    private String matchGamePid;
    private String matchLevel;//赛事级别
    /**
     * winTeamPid and loseTeamPid are independent strings. The bean accepts the same id for both,
     * or an id that matches neither buleTeamPid nor redTeamPid, so a consistent result depends on
     * whoever sets them.
     */
    private String winTeamPid;
    private String loseTeamPid;
    /**
     * startTime, overTime and signOverTime are kept as text and nothing checks their order.
     * Comparing them means parsing them in whatever format was stored.
     */
    private String startTime;//赛事开始时间
    private String overTime;//赛事结束时间
    private String signOverTime;
    /**
     * KDA values are opaque strings; no numbers are derived from them here.
     */
    private String winTeamKda;
    private String loseTeamKda;
    /**
     * The two scores are primitive doubles, so an unset score reads 0.0 and can never be null. A
     * real score of zero and a missing score look the same. TMatch keeps these scores as Double,
     * so copying from it into this bean needs a null check before unboxing.
     */
    private double winTeamScore;
    private double loseTeamScore;
    /**
     * Names and icons repeat data that the pid fields point to. Setting a pid does not refresh
     * them, so both must be updated together to stay in step.
     */
    private String buleTeamName;
    private String redTeamName;
    private String matchGameName;
    private String buleTeamIcon;
    private String redTeamIcon;
    private String matchGameIcon;
    /**
     * userSignTeamPid and location are plain values with no link to other fields. Their accessors
     * sit out of field order below but behave like the rest.
     */
    private String userSignTeamPid;
    private String location;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuleTeamPid() {
        return buleTeamPid;
    }

    public void setBuleTeamPid(String buleTeamPid) {
        this.buleTeamPid = buleTeamPid;
    }

    public String getRedTeamPid() {
        return redTeamPid;
    }

    public void setRedTeamPid(String redTeamPid) {
        this.redTeamPid = redTeamPid;
    }

    public String getMatchGamePid() {
        return matchGamePid;
    }

    public void setMatchGamePid(String matchGamePid) {
        this.matchGamePid = matchGamePid;
    }

    public String getMatchLevel() {
        return matchLevel;
    }

    public void setMatchLevel(String matchLevel) {
        this.matchLevel = matchLevel;
    }

    public String getWinTeamPid() {
        return winTeamPid;
    }

    public void setWinTeamPid(String winTeamPid) {
        this.winTeamPid = winTeamPid;
    }

    public String getLoseTeamPid() {
        return loseTeamPid;
    }

    public void setLoseTeamPid(String loseTeamPid) {
        this.loseTeamPid = loseTeamPid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getSignOverTime() {
        return signOverTime;
    }

    public void setSignOverTime(String signOverTime) {
        this.signOverTime = signOverTime;
    }

    public String getWinTeamKda() {
        return winTeamKda;
    }

    public void setWinTeamKda(String winTeamKda) {
        this.winTeamKda = winTeamKda;
    }

    public String getLoseTeamKda() {
        return loseTeamKda;
    }

    public void setLoseTeamKda(String loseTeamKda) {
        this.loseTeamKda = loseTeamKda;
    }

    public double getWinTeamScore() {
        return winTeamScore;
    }

    public void setWinTeamScore(double winTeamScore) {
        this.winTeamScore = winTeamScore;
    }

    public double getLoseTeamScore() {
        return loseTeamScore;
    }

    public void setLoseTeamScore(double loseTeamScore) {
        this.loseTeamScore = loseTeamScore;
    }

    public String getBuleTeamName() {
        return buleTeamName;
    }

    public void setBuleTeamName(String buleTeamName) {
        this.buleTeamName = buleTeamName;
    }

    public String getRedTeamName() {
        return redTeamName;
    }

    public void setRedTeamName(String redTeamName) {
        this.redTeamName = redTeamName;
    }

    public String getMatchGameName() {
        return matchGameName;
    }

    public void setMatchGameName(String matchGameName) {
        this.matchGameName = matchGameName;
    }

    public String getBuleTeamIcon() {
        return buleTeamIcon;
    }

    public void setBuleTeamIcon(String buleTeamIcon) {
        this.buleTeamIcon = buleTeamIcon;
    }

    public String getRedTeamIcon() {
        return redTeamIcon;
    }

    public void setRedTeamIcon(String redTeamIcon) {
        this.redTeamIcon = redTeamIcon;
    }

    public String getMatchGameIcon() {
        return matchGameIcon;
    }

    public void setMatchGameIcon(String matchGameIcon) {
        this.matchGameIcon = matchGameIcon;
    }

    public String getUserSignTeamPid() {
        return userSignTeamPid;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setUserSignTeamPid(String userSignTeamPid) {
        this.userSignTeamPid = userSignTeamPid;
    }

    /**
     * Builds a one-line dump of every field in declaration order. String fields are wrapped in
     * single quotes and show as 'null' when unset, while the two scores print unquoted, e.g.
     * winTeamScore=0.0 for a fresh bean.
     */
    @Override
    public String toString() {
        return "MatchBean{" +
                "pid='" + pid + '\'' +
                ", title='" + title + '\'' +
                ", intro='" + intro + '\'' +
                ", address='" + address + '\'' +
                ", buleTeamPid='" + buleTeamPid + '\'' +
                ", redTeamPid='" + redTeamPid + '\'' +
                ", matchGamePid='" + matchGamePid + '\'' +
                ", matchLevel='" + matchLevel + '\'' +
                ", winTeamPid='" + winTeamPid + '\'' +
                ", loseTeamPid='" + loseTeamPid + '\'' +
                ", startTime='" + startTime + '\'' +
                ", overTime='" + overTime + '\'' +
                ", signOverTime='" + signOverTime + '\'' +
                ", winTeamKda='" + winTeamKda + '\'' +
                ", loseTeamKda='" + loseTeamKda + '\'' +
                ", winTeamScore=" + winTeamScore +
                ", loseTeamScore=" + loseTeamScore +
                ", buleTeamName='" + buleTeamName + '\'' +
                ", redTeamName='" + redTeamName + '\'' +
                ", matchGameName='" + matchGameName + '\'' +
                ", buleTeamIcon='" + buleTeamIcon + '\'' +
                ", redTeamIcon='" + redTeamIcon + '\'' +
                ", matchGameIcon='" + matchGameIcon + '\'' +
                ", userSignTeamPid='" + userSignTeamPid + '\'' +
                ", location='" + location + '\'' +
                '}';
    }
}
