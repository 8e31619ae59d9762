/*
 * Same shape as TAccompanyGameArea, but holds a pg string where that class holds area; all three
 * fields are public strings.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：随身助手游戏服Bean
 */

public class TAccompanyGamePg implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String agpid;
    public String pg;

    public TAccompanyGamePg(String pid, String agpid, String pg) {
        this.pid = pid;
        this.agpid = agpid;
        this.pg = pg;
    }
}
