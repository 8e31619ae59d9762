package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One skill level a team can pick.
 */
public class TeamLevelConfigBean implements Serializable {
    private String pid;
    private int level;
    private String levelIntro;
    private String levelTips;
    private int maxExp;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelIntro() {
        return levelIntro;
    }

    public void setLevelIntro(String levelIntro) {
        this.levelIntro = levelIntro;
    }

    public String getLevelTips() {
        return levelTips;
    }

    public void setLevelTips(String levelTips) {
        this.levelTips = levelTips;
    }

    public int getMaxExp() {
        return maxExp;
    }

    public void setMaxExp(int maxExp) {
        this.maxExp = maxExp;
    }

    @Override
    public String toString() {
        return "TeamLevelConfigBean{" +
                "pid=" + pid +
                ", level=" + level +
                ", levelIntro=" + levelIntro +
                ", levelTips=" + levelTips +
                ", maxExp=" + maxExp +
                '}';
    }
}
