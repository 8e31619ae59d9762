/*
 * Serializable row with its own pid, an agpid reference and an area string, all set once by the
 * constructor.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：随身助手游戏区服表Bean
 */

public class TAccompanyGameArea implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String agpid;
    public String area;

    public TAccompanyGameArea(String pid, String agpid, String area) {
        this.pid = pid;
        this.agpid = agpid;
        this.area = area;
    }
}
