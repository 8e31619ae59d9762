/*
 * Mutable, Serializable holder for one sign-in reward entry: a reward description, money and
 * experience amounts, timestamps kept as plain strings, and per-user status fields, all read and
 * written through plain getters and setters.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class UsersSignRewardBean implements Serializable {

    private String pid;
    private int dateNumber;
    private String intros;
    private int taskMoney;
    private int taskExp;
    /**
     * createTime, updateTime and lastSignTime are stored exactly as given, with no parsing or
     * format check.
     */
    private String createTime;
    private String updateTime;
    private String uid;
    /**
     * state and progress start at 0 on a fresh instance; the other int fields also default to 0
     * and the object fields to null until a setter runs.
     */
    private int state = 0;
    private int progress = 0;
    private String lastSignTime;
    /**
     * The array is held by reference: getDateState returns the same array that setDateState
     * stored, so changing its elements changes this object.
     */
    private String[] dateState;

    public String getCreateTime() {
        return createTime;
    }

    public int getDateNumber() {
        return dateNumber;
    }

    public String[] getDateState() {
        return dateState;
    }

    public String getIntros() {
        return intros;
    }

    public String getLastSignTime() {
        return lastSignTime;
    }

    public String getPid() {
        return pid;
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public int getTaskExp() {
        return taskExp;
    }

    public int getTaskMoney() {
        return taskMoney;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDateNumber(int dateNumber) {
        this.dateNumber = dateNumber;
    }

    public void setDateState(String[] dateState) {
        this.dateState = dateState;
    }

    public void setIntros(String intros) {
        this.intros = intros;
    }

    public void setLastSignTime(String lastSignTime) {
        this.lastSignTime = lastSignTime;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTaskExp(int taskExp) {
        this.taskExp = taskExp;
    }

    public void setTaskMoney(int taskMoney) {
        this.taskMoney = taskMoney;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // dateState goes through Arrays.toString so its elements are printed instead of the
        // array's identity hash; a null array prints as null.
        return "UsersSignRewardBean{" +
                "pid='" + pid + '\'' +
                ", dateNumber=" + dateNumber +
                ", intros='" + intros + '\'' +
                ", taskMoney=" + taskMoney +
                ", taskExp=" + taskExp +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", uid='" + uid + '\'' +
                ", state=" + state +
                ", progress=" + progress +
                ", lastSignTime='" + lastSignTime + '\'' +
                ", dateState='" + java.util.Arrays.toString(dateState) + '\'' +
                '}';
    }
}
