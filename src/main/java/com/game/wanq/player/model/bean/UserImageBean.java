/*
 * Serializable pair of an id and a URL string, both assigned by the constructor.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class UserImageBean implements Serializable {
    public String pid;
    public String url;

    public UserImageBean(String pid, String url) {
        this.pid = pid;
        this.url = url;
    }
}
