/*
 * Links a featured entry, by its own pid and title, to a points-shop goods item through
 * integralPid.
 */
package com.game.wanq.player.model.bean;

public class TIntegralGoodsHot {
    public String pid;//精选ID
    public String title;//标题
    public String integralPid;//积分商品ID


    public TIntegralGoodsHot(String pid, String title, String integralPid) {
        this.pid = pid;
        this.title = title;
        this.integralPid = integralPid;
    }
}
