/*
 * One custom module of a points-shop item: a titled section tied to its goods item by integralPid,
 * with its detail rows held in mList as the caller's list reference.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;
import java.util.List;

public class TIntegralGoodsListGG implements Serializable {
    public String pid;//ID
    public String customTitle;//标题
    public String integralPid;//积分商品列表ID
    public List<TIntegralGoodsListGGe> mList;


    public TIntegralGoodsListGG(String pid, String customTitle, String integralPid,List<TIntegralGoodsListGGe> mList) {
        this.pid = pid;
        this.customTitle = customTitle;
        this.integralPid = integralPid;
        this.mList = mList;
    }
}
