/*
 * Holds one user's match record for a hero as a serializable value object: hero id, name and icon,
 * win rate, scene, two rank parts, a numeric KDA score with its text form, and an input time. It
 * is either filled in one call by the twelve-argument constructor or created empty and set field
 * by field. Unlike UserMatchHeroBean, which carries the same data in primitive fields, every
 * number here is a boxed Integer or Double, so an unset value is null rather than 0.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class TUsersMatchHero implements Serializable {
    /**
     * The fixed serial version lets serialized copies survive compatible field changes, and it has
     * to be changed by hand when a change breaks old data.
     */
    private static final long serialVersionUID = 1L;

    private String pid;
    private String uid;
    private String heroPid;
    private String heroName;
    private String heroIcon;
    /**
     * winPercent, scene, both rank parts and kdaScore stay null after the no-arg constructor.
     * Callers that unbox them into primitives must check for null first or they get a
     * NullPointerException.
     */
    private Double winPercent;
    private Integer scene;
    private Integer mmrRankBig;
    private Integer mmrRankSmall;
    private Double kdaScore;
    private String kda;
    private String inputTime;
    /**
     * Assigns each argument to the field of the same name, in declaration order and without
     * checks, so null is accepted for every parameter.
     */
    public TUsersMatchHero(String pid, String uid, String heroPid,
            String heroName, String heroIcon, Double winPercent, Integer scene,
            Integer mmrRankBig, Integer mmrRankSmall, Double kdaScore, String kda,
            String inputTime) {
        this.pid = pid;
        this.uid = uid;
        this.heroPid = heroPid;
        this.heroName = heroName;
        this.heroIcon = heroIcon;
        this.winPercent = winPercent;
        this.scene = scene;
        this.mmrRankBig = mmrRankBig;
        this.mmrRankSmall = mmrRankSmall;
        this.kdaScore = kdaScore;
        this.kda = kda;
        this.inputTime = inputTime;
    }
    public TUsersMatchHero() {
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
    public String getHeroPid() {
        return this.heroPid;
    }
    public void setHeroPid(String heroPid) {
        this.heroPid = heroPid;
    }
    public String getHeroName() {
        return this.heroName;
    }
    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }
    public String getHeroIcon() {
        return this.heroIcon;
    }
    public void setHeroIcon(String heroIcon) {
        this.heroIcon = heroIcon;
    }

    public Double getWinPercent() {
        return winPercent;
    }

    public void setWinPercent(Double winPercent) {
        this.winPercent = winPercent;
    }

    public Integer getScene() {
        return this.scene;
    }
    public void setScene(Integer scene) {
        this.scene = scene;
    }
    public Integer getMmrRankBig() {
        return this.mmrRankBig;
    }
    public void setMmrRankBig(Integer mmrRankBig) {
        this.mmrRankBig = mmrRankBig;
    }
    public Integer getMmrRankSmall() {
        return this.mmrRankSmall;
    }
    public void setMmrRankSmall(Integer mmrRankSmall) {
        this.mmrRankSmall = mmrRankSmall;
    }

    public Double getKdaScore() {
        return kdaScore;
    }

    public void setKdaScore(Double kdaScore) {
        this.kdaScore = kdaScore;
    }

    public String getKda() {
        return this.kda;
    }
    public void setKda(String kda) {
        this.kda = kda;
    }
    public String getInputTime() {
        return this.inputTime;
    }
    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }
}
