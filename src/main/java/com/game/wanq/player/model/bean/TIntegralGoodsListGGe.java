/*
 * A single detail row of a custom module; customTitlePid holds the pid of the TIntegralGoodsListGG
 * that owns it.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class TIntegralGoodsListGGe implements Serializable {
    public String pid;//ID
    public String customDetail;//详情
    public String customTitlePid;//标题ID


    public TIntegralGoodsListGGe(String pid, String customDetail, String customTitlePid) {
        this.pid = pid;
        this.customDetail = customDetail;
        this.customTitlePid = customTitlePid;
    }
}
