package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One card image of a user.
 */
public class UserStartImageBean implements Serializable {
    private String pid;
    private String image;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "UserStartImageBean{" +
                "pid=" + pid +
                ", image=" + image +
                '}';
    }
}
