package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A finished match of a team.
 */
public class TeamOverBean implements Serializable {
    private String pid;
    private String title;
    private String image;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "TeamOverBean{" +
                "pid=" + pid +
                ", title=" + title +
                ", image=" + image +
                '}';
    }
}
