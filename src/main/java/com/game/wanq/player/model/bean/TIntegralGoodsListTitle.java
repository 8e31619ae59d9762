/*
 * A points-shop category with its goods list and px sort number. typeImage is not a constructor
 * argument, so it stays null until assigned directly.
 */
package com.game.wanq.player.model.bean;

import java.util.List;

public class TIntegralGoodsListTitle {
    public String pid ;//类别ID
    public String typeName;//标题
    public Integer px;//序号
    public String typeImage;//图片

    public List<TIntegralGoodsList> goodsList;

    public TIntegralGoodsListTitle(String pid, String typeName,Integer px,List<TIntegralGoodsList> goodsList) {
        this.pid = pid;
        this.typeName = typeName;
        this.px = px;
        this.goodsList = goodsList;
    }
}
