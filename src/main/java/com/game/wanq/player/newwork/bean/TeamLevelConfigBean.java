/*
 * A read-only level setting: the level number, the intro and tips text, and the int maxExp. Both
 * ints read as 0 when they are not set.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One skill level a team can pick.
 */
public class TeamLevelConfigBean implements Serializable {
    private int level;
    private String levelIntro;
    private String levelTips;
    private int maxExp;

    public int getLevel() {
        return level;
    }

    public String getLevelIntro() {
        return levelIntro;
    }

    public String getLevelTips() {
        return levelTips;
    }

    public int getMaxExp() {
        return maxExp;
    }
}
