/*
 * Holds one row of a user's standing in a match: ids for the row, game, match and user, the game
 * and match names, the user's name and icon, and int tallies for exp, wins, losses, allCount and
 * skill level. Each field is read and written through a plain getter and setter with no checks, so
 * callers get back exactly what was stored. toString renders the whole row for logging. The class
 * is Serializable, so a row can be passed as one object wherever Java serialization is used.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class MatchIntoRankingBean implements Serializable {
    /**
     * A fixed version id keeps earlier serialized copies readable after fields are added. Changing
     * it makes those copies fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Nothing ties allCount to winCount and loseCount; all three are stored independently. A row
     * with 3 wins and 2 losses keeps whatever allCount the sender set.
     */
    private int allCount;
    /**
     * Kept as raw text; nothing here parses or checks it as a time.
     */
    private String countTime;
    private int exp;
    private String gameId;
    private String gameName;
    private int loseCount;
    private String matchIntoId;
    private String matchIntoName;
    private String pid;
    private int skillLevel;
    private String uid;
    private String userIcon;
    private String userName;
    private int winCount;

    @Override
    public String toString() {
        // Null string fields print inside the quotes, so an unset gameId shows as gameId='null'.
        // Int fields that were never set print as 0.
        return "MatchIntoRankingBean{" +
                "pid='" + pid + '\'' +
                ", gameId='" + gameId + '\'' +
                ", matchIntoId='" + matchIntoId + '\'' +
                ", uid='" + uid + '\'' +
                ", exp=" + exp +
                ", winCount=" + winCount +
                ", loseCount=" + loseCount +
                ", countTime='" + countTime + '\'' +
                ", gameName='" + gameName + '\'' +
                ", matchIntoName='" + matchIntoName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userName='" + userName + '\'' +
                ", skillLevel=" + skillLevel +
                ", allCount=" + allCount +
                '}';
    }

    public int getAllCount() {
        return this.allCount;
    }

    public String getCountTime() {
        return this.countTime;
    }

    public int getExp() {
        return this.exp;
    }

    public String getGameId() {
        return this.gameId;
    }

    public String getGameName() {
        return this.gameName;
    }

    public int getLoseCount() {
        return this.loseCount;
    }

    public String getMatchIntoId() {
        return this.matchIntoId;
    }

    public String getMatchIntoName() {
        return this.matchIntoName;
    }

    public String getPid() {
        return this.pid;
    }

    public int getSkillLevel() {
        return this.skillLevel;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUserIcon() {
        return this.userIcon;
    }

    public String getUserName() {
        return this.userName;
    }

    public int getWinCount() {
        return this.winCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setCountTime(String countTime) {
        this.countTime = countTime;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setLoseCount(int loseCount) {
        this.loseCount = loseCount;
    }

    public void setMatchIntoId(String matchIntoId) {
        this.matchIntoId = matchIntoId;
    }

    public void setMatchIntoName(String matchIntoName) {
        this.matchIntoName = matchIntoName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSkillLevel(int skillLevel) {
        this.skillLevel = skillLevel;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }
}
