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

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "IndexMatchPopBean{" +
                "pid=" + pid +
                ", name=" + name +
                '}';
    }
}
