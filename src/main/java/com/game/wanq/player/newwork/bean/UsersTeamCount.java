/*
 * Mutable, Serializable record of one user's standing in one game: level and experience counters,
 * club, fan and video counts, a ranking, in-game role details and a nested relation-count object,
 * moved in and out through plain getters and setters.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class UsersTeamCount implements Serializable {

    private String pid;
    private String uid;
    private String gameId;
    private String gameName;
    /**
     * Counters are plain ints with no range check; any value, including a negative one, is stored
     * as given.
     */
    private int level;
    private int exp;
    /**
     * createTime is kept as a string exactly as set, with no parsing or format check.
     */
    private String createTime;
    private int latelExp;
    private int nextExp;
    private int clubHistoryNum;
    private int clubNowNum;
    private int fansNum;
    private int videoShow;
    private int ranking;
    /**
     * Serializing this object also serializes relNumber, so when it is non-null its class must
     * itself be Serializable or Java serialization fails with NotSerializableException.
     */
    private UserRelNumberBean relNumber;
    /**
     * gameArer, roleName and gameLevel are free-form strings copied in and out unchanged;
     * gameLevel is text, separate from the numeric level field.
     */
    private String gameArer;
    private String roleName;
    private String gameLevel;
    /**
     * state is the only boxed numeric field, so it stays null until set; a caller that unboxes it
     * into an int then gets a NullPointerException, while the int counters default to 0.
     */
    private Integer state;
    private String image;

    public int getClubHistoryNum() {
        return clubHistoryNum;
    }

    public int getClubNowNum() {
        return clubNowNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getExp() {
        return exp;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getGameArer() {
        return gameArer;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public String getGameName() {
        return gameName;
    }

    public String getImage() {
        return image;
    }

    public int getLatelExp() {
        return latelExp;
    }

    public int getLevel() {
        return level;
    }

    public int getNextExp() {
        return nextExp;
    }

    public String getPid() {
        return pid;
    }

    public int getRanking() {
        return ranking;
    }

    /**
     * Returns the stored instance itself, so changes made through it show up in this record.
     */
    public UserRelNumberBean getRelNumber() {
        return relNumber;
    }

    public String getRoleName() {
        return roleName;
    }

    public Integer getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public int getVideoShow() {
        return videoShow;
    }

    public void setClubHistoryNum(int clubHistoryNum) {
        this.clubHistoryNum = clubHistoryNum;
    }

    public void setClubNowNum(int clubNowNum) {
        this.clubNowNum = clubNowNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setGameArer(String gameArer) {
        this.gameArer = gameArer;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameLevel(String gameLevel) {
        this.gameLevel = gameLevel;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatelExp(int latelExp) {
        this.latelExp = latelExp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNextExp(int nextExp) {
        this.nextExp = nextExp;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRelNumber(UserRelNumberBean relNumber) {
        this.relNumber = relNumber;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Accepts null, which puts the state back to its unset value.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoShow(int videoShow) {
        this.videoShow = videoShow;
    }

    @Override
    public String toString() {
        // Builds a one-line description from every field except image, in declaration order;
        // relNumber contributes whatever its own toString returns.
        return "UsersTeamCount{" +
                "pid='" + pid + '\'' +
                ", uid='" + uid + '\'' +
                ", gameId='" + gameId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", level=" + level +
                ", exp=" + exp +
                ", createTime='" + createTime + '\'' +
                ", latelExp=" + latelExp +
                ", nextExp=" + nextExp +
                ", clubHistoryNum=" + clubHistoryNum +
                ", clubNowNum=" + clubNowNum +
                ", fansNum=" + fansNum +
                ", videoShow=" + videoShow +
                ", ranking=" + ranking +
                ", relNumber=" + relNumber +
                ", gameArer='" + gameArer + '\'' +
                ", roleName='" + roleName + '\'' +
                ", gameLevel='" + gameLevel + '\'' +
                ", state=" + state +
                '}';
    }
}
