/*
 * Holds one user's result on a hero: hero id, name and icon, win rate, scene, a two-part rank, a
 * numeric KDA score with its text form, and a participation time. It carries the same fields as
 * TUsersMatchHero but with primitive numbers. An instance built through the implicit no-arg
 * constructor and setters therefore reads 0 or 0.0, never null, for any number not yet set.
 * toString prints all twelve fields.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class UserMatchHeroBean implements Serializable {
    private String pid;// 主键id
    private String uid;// 用户id
    private String heroPid;// 比赛英雄ID
    private String heroName;// 比赛英雄名称
    private String heroIcon;// 比赛英雄图标
    /**
     * As a primitive double, winPercent cannot hold null, so a missing rate and a real rate of 0
     * look the same. Passing TUsersMatchHero's Double getter straight into this setter unboxes the
     * value and throws NullPointerException when the source is null.
     */
    private double winPercent;// 胜率
    private int scene;// 场景
    /**
     * The rank is split into mmrRankBig and mmrRankSmall, and nothing here combines them or checks
     * their range.
     */
    private int mmrRankBig;// rank段位
    private int mmrRankSmall;// 小段
    /**
     * kdaScore and kda are set separately, so the class does not keep the text in step with the
     * number.
     */
    private double kdaScore;// kda数值
    private String kda;// kda文案
    private String inputTime;// 参与时间

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeroPid() {
        return heroPid;
    }

    public void setHeroPid(String heroPid) {
        this.heroPid = heroPid;
    }

    public String getHeroName() {
        return heroName;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public String getHeroIcon() {
        return heroIcon;
    }

    public void setHeroIcon(String heroIcon) {
        this.heroIcon = heroIcon;
    }

    public double getWinPercent() {
        return winPercent;
    }

    public void setWinPercent(double winPercent) {
        this.winPercent = winPercent;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getMmrRankBig() {
        return mmrRankBig;
    }

    public void setMmrRankBig(int mmrRankBig) {
        this.mmrRankBig = mmrRankBig;
    }

    public int getMmrRankSmall() {
        return mmrRankSmall;
    }

    public void setMmrRankSmall(int mmrRankSmall) {
        this.mmrRankSmall = mmrRankSmall;
    }

    public double getKdaScore() {
        return kdaScore;
    }

    public void setKdaScore(double kdaScore) {
        this.kdaScore = kdaScore;
    }

    public String getKda() {
        return kda;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    @Override
    public String toString() {
        return "UserMatchHeroBean{" +
                "pid='" + pid + '\'' +
                ", uid='" + uid + '\'' +
                ", heroPid='" + heroPid + '\'' +
                ", heroName='" + heroName + '\'' +
                ", heroIcon='" + heroIcon + '\'' +
                ", winPercent=" + winPercent +
                ", scene=" + scene +
                ", mmrRankBig=" + mmrRankBig +
                ", mmrRankSmall=" + mmrRankSmall +
                ", kdaScore=" + kdaScore +
                ", kda='" + kda + '\'' +
                ", inputTime='" + inputTime + '\'' +
                '}';
    }
}
