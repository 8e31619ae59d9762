package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A label of a game or post.
 */
public class LabelBean implements Serializable {
    private String pid;
    private String name;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LabelBean{" +
                "pid=" + pid +
                ", name=" + name +
                ", type=" + type +
                '}';
    }
}
