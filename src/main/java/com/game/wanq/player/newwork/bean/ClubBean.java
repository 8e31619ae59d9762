/*
 * Holds a club's id, icon, image and content for reading only. The class has no setters, so app
 * code cannot change a club after it is built.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A club (teamApi/findClubList, findClubDetail).
 */
public class ClubBean implements Serializable {
    private String pid;
    private String icon;
    private String image;
    private String content;

    public String getPid() {
        return pid;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}
