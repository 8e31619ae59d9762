/*
 * Holds one user's ranking entry: counters and a score as ints, a time as text, and the user both
 * as a nickname string and as a nested UserInfoBean. Accessors are plain, so unickname and user
 * can disagree unless they are set together.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class RankingMatch implements Serializable {

    private String pid;
    /**
     * allNumber, nowMatchNumber, nowMatchTipsNumber and score default to 0, and nothing checks how
     * they relate to each other.
     */
    private int allNumber;
    private String uid;
    private int nowMatchNumber;
    private int nowMatchTipsNumber;
    private int score;
    private String countTime;
    private String unickname;
    /**
     * Serializing this bean also serializes user. UserInfoBean must therefore be serializable, or
     * writing a bean with a non-null user fails with NotSerializableException.
     */
    private UserInfoBean user;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCountTime() {
        return countTime;
    }

    public void setCountTime(String countTime) {
        this.countTime = countTime;
    }

    public String getUnickname() {
        return unickname;
    }

    public void setUnickname(String unickname) {
        this.unickname = unickname;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    /**
     * The nested user is printed through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "RankingMatch{" +
                "pid='" + pid + '\'' +
                ", allNumber=" + allNumber +
                ", uid='" + uid + '\'' +
                ", nowMatchNumber=" + nowMatchNumber +
                ", nowMatchTipsNumber=" + nowMatchTipsNumber +
                ", score=" + score +
                ", countTime='" + countTime + '\'' +
                ", unickname='" + unickname + '\'' +
                ", user=" + user +
                '}';
    }
}
