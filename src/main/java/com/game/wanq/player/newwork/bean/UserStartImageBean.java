package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One card image of a user.
 */
public class UserStartImageBean implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}
