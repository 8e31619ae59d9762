package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A player type (interest).
 */
public class UsersPlayerTypeBean implements Serializable {
    private String pid;
    private String name;
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "UsersPlayerTypeBean{" +
                "pid=" + pid +
                ", name=" + name +
                ", image=" + image +
                '}';
    }
}
