/*
 * Serializable item with an id, a name, an icon, creation time text and an Integer forumNum.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Any field change
 * then makes older serialized data unreadable.
 */
public class TieWenBean implements Serializable {
    public String pid,name,icon,createtime;
    public Integer forumNum;

    public TieWenBean(String pid, String name, String icon, String createtime, Integer forumNum) {
        this.pid = pid;
        this.name = name;
        this.icon = icon;
        this.createtime = createtime;
        this.forumNum = forumNum;
    }
}
