/*
 * An immutable pair of id and display name: the constructor sets both fields once, and there are
 * no setters.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One choice of the match filter popup.
 */
public class IndexMatchPopBean implements Serializable {
    private String pid;
    private String name;

    public IndexMatchPopBean(String pid, String name) {
        this.pid = pid;
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }
}
