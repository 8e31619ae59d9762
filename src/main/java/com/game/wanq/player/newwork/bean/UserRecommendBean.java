/*
 * Read-only holder of a recommended user's id, nickname and icon, with getters only.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A recommended user.
 */
public class UserRecommendBean implements Serializable {
    private String uid;
    private String unickname;
    private String uicon;

    public String getUid() {
        return uid;
    }

    public String getUnickname() {
        return unickname;
    }

    public String getUicon() {
        return uicon;
    }
}
