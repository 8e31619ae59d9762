package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A label of a game or post.
 */
public class LabelBean implements Serializable {
    private String pid;
    private String name;

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }
}
