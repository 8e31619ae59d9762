/*
 * Holds aggregate figures for an accompany listing, which UserAccompanyBean carries as tuaCount: a
 * service time, reviceNum, an evaluation score, a strength text, aid and a creation time. All
 * fields are public and also reachable through getters and setters, and toString prints every one
 * of them.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class UserAccompanyCountBean implements Serializable {
    public String pid;
    /**
     * All the numbers are boxed, so an unset value is null, not 0. Unboxing one before it is set
     * throws NullPointerException.
     */
    public Integer serviceTime;
    public Integer reviceNum;
    public Double evaluate;
    public String strength;
    public String aid;
    public String createTime;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(Integer serviceTime) {
        this.serviceTime = serviceTime;
    }

    public Integer getReviceNum() {
        return reviceNum;
    }

    public void setReviceNum(Integer reviceNum) {
        this.reviceNum = reviceNum;
    }

    public Double getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Double evaluate) {
        this.evaluate = evaluate;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null, and numeric fields print without quotes while
        // String fields are wrapped in single quotes.
        return "UserAccompanyCountBean{" +
                "pid='" + pid + '\'' +
                ", serviceTime=" + serviceTime +
                ", reviceNum=" + reviceNum +
                ", evaluate=" + evaluate +
                ", strength='" + strength + '\'' +
                ", aid='" + aid + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
