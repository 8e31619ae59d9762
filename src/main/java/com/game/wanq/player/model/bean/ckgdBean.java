/*
 * Serializable game entry with an id, ganmenem and a logo.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class ckgdBean implements Serializable {
    public String pid,ganmenem,gameLogo;


    public ckgdBean(String pid, String ganmenem, String gameLogo) {
        this.pid = pid;
        this.ganmenem = ganmenem;
        this.gameLogo = gameLogo;
    }
    /**
     * This constructor leaves gameLogo null, so readers must handle a missing logo.
     */
    public ckgdBean(String pid, String ganmenem) {
        this.pid = pid;
        this.ganmenem = ganmenem;
    }

}
