package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A club (teamApi/findClubList, findClubDetail).
 */
public class ClubBean implements Serializable {
    private String pid;
    private String name;
    private String icon;
    private String image;
    private String content;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ClubBean{" +
                "pid=" + pid +
                ", name=" + name +
                ", icon=" + icon +
                ", image=" + image +
                ", content=" + content +
                '}';
    }
}
