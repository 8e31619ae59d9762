/*
 * Read-only holder of one player type: its id, display name and image, with getters only.
 */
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

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
