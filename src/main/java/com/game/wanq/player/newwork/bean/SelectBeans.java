/*
 * A mutable pair of id and name for a selection list. Unlike IndexMatchPopBean it has an empty
 * constructor and setters, so both fields start null.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One choice of a selection list.
 */
public class SelectBeans implements Serializable {
    private String pid;
    private String name;

    public SelectBeans() {
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
