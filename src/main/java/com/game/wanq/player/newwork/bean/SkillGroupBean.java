/*
 * Groups a list of GroupsBeanX under one int level, with plain accessors. The list is returned by
 * reference and stays null until setGroups is called.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

public class SkillGroupBean implements Serializable {
    private int level;
    private List<GroupsBeanX> groups;

    @Override
    public String toString() {
        return "SkillGroupBean{" +
                "level=" + level +
                ", groups=" + groups +
                '}';
    }

    public List<GroupsBeanX> getGroups() {
        return this.groups;
    }

    public int getLevel() {
        return this.level;
    }

    public void setGroups(List<GroupsBeanX> groups) {
        this.groups = groups;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
