/*
 * Serializable game entry of an id, an Integer miap and two strings, gameJianJ and gameName, all
 * set by the single constructor.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class zduiBean implements Serializable {
    public String pid;
    public Integer miap;
    public String gameJianJ,gameName;

    public zduiBean(String pid, Integer miap, String gameJianJ, String gameName) {
        this.pid = pid;
        this.miap = miap;
        this.gameJianJ = gameJianJ;
        this.gameName = gameName;
    }
}
