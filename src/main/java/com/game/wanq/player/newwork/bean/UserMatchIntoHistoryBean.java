/*
 * Holds one finished entry of a user's match history: the entry's pid, the user's uid, the game id
 * and name, the match id and title, an end time as text, and a boxed result code. It is a plain
 * Serializable holder, and each setter stores its argument as given.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class UserMatchIntoHistoryBean implements Serializable {
    /**
     * A fixed version id keeps earlier serialized copies readable; changing it makes them fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String gameId;
    private String gameName;
    private String matchIntoId;
    private String matchTitle;
    /**
     * Text as supplied; nothing here parses it as a time.
     */
    private String overTime;
    private String pid;
    /**
     * Boxed, so a missing result reads as null rather than 0. Unboxing it without a null check
     * throws NullPointerException.
     */
    private Integer result;
    private String uid;

    @Override
    public String toString() {
        return "UserMatchIntoHistoryBean{" +
                "pid='" + pid + '\'' +
                ", gameId='" + gameId + '\'' +
                ", matchIntoId='" + matchIntoId + '\'' +
                ", uid='" + uid + '\'' +
                ", result=" + result +
                ", overTime='" + overTime + '\'' +
                ", gameName='" + gameName + '\'' +
                ", matchTitle='" + matchTitle + '\'' +
                '}';
    }

    public String getGameId() {
        return this.gameId;
    }

    public String getGameName() {
        return this.gameName;
    }

    public String getMatchIntoId() {
        return this.matchIntoId;
    }

    public String getMatchTitle() {
        return this.matchTitle;
    }

    public String getOverTime() {
        return this.overTime;
    }

    public String getPid() {
        return this.pid;
    }

    public Integer getResult() {
        return this.result;
    }

    public String getUid() {
        return this.uid;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setMatchIntoId(String matchIntoId) {
        this.matchIntoId = matchIntoId;
    }

    public void setMatchTitle(String matchTitle) {
        this.matchTitle = matchTitle;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
