/*
 * Holds one interest record for a user as a plain serializable value object: a user id, a
 * player-type id and name, three video counters, a show flag, an input time and an optional score.
 * Instances are either built in one step by the nine-argument constructor or created empty and
 * filled through setters. Each accessor reads or writes only its own field.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class TUsersInterest implements Serializable{

    /**
     * The fixed serial version keeps serialized copies readable after compatible field changes,
     * and it has to be changed by hand when a change makes old serialized data incompatible.
     */
    private static final long serialVersionUID = 1L;
    private String pid;
    private String uid;
    private String playerTypePid;
    private String playerTypeName;
    private int videoNumber;
    private int videoShowNumber;
    private int videoZanNumber;
    private int isShow;
    private String inputTime;
    /**
     * Score is the only field the constructor leaves out, so it stays null until setScore is
     * called. Unboxing getScore() into a double before then throws NullPointerException.
     */
    private Double score;
   /**
    * Sets every field except score. The int counters take whatever is passed, including negatives,
    * because nothing is checked.
    */
   public TUsersInterest(String pid, String uid, String playerTypePid,
            String playerTypeName, int videoNumber, int videoShowNumber,
            int videoZanNumber, int isShow, String inputTime) {
        this.pid = pid;
        this.uid = uid;
        this.playerTypePid = playerTypePid;
        this.playerTypeName = playerTypeName;
        this.videoNumber = videoNumber;
        this.videoShowNumber = videoShowNumber;
        this.videoZanNumber = videoZanNumber;
        this.isShow = isShow;
        this.inputTime = inputTime;
    }

    /**
     * Leaves every String field null and every int counter at 0 until setters run.
     */
    public TUsersInterest() {
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPlayerTypePid() {
        return this.playerTypePid;
    }

    public void setPlayerTypePid(String playerTypePid) {
        this.playerTypePid = playerTypePid;
    }

    public String getPlayerTypeName() {
        return this.playerTypeName;
    }

    public void setPlayerTypeName(String playerTypeName) {
        this.playerTypeName = playerTypeName;
    }

    public int getVideoNumber() {
        return this.videoNumber;
    }

    public void setVideoNumber(int videoNumber) {
        this.videoNumber = videoNumber;
    }

    public int getVideoShowNumber() {
        return this.videoShowNumber;
    }

    public void setVideoShowNumber(int videoShowNumber) {
        this.videoShowNumber = videoShowNumber;
    }

    public int getVideoZanNumber() {
        return this.videoZanNumber;
    }

    public void setVideoZanNumber(int videoZanNumber) {
        this.videoZanNumber = videoZanNumber;
    }

    public int getIsShow() {
        return this.isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getInputTime() {
        return this.inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }
}
