/*
 * Serializable, mutable entry for one activity goods item, with text fields and two booleans taken
 * exactly as the caller passes them.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：活动商品Bean
 */

public class CActiveGoods implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String name;
    public String image;
    public String intro;
    /**
     * goodsValue is kept as a String, so any arithmetic on it needs parsing first.
     */
    public String goodsValue;
    public String typeId;
    /**
     * isClick is a plain boolean with no link to isLingqu below.
     */
    public boolean isClick;
    public boolean isLingqu;//是否领取

    public CActiveGoods(String pid, String name, String image, String intro, String goodsValue, String typeId, boolean isClick, boolean isLingqu) {
        this.pid = pid;
        this.name = name;
        this.image = image;
        this.intro = intro;
        this.goodsValue = goodsValue;
        this.typeId = typeId;
        this.isClick = isClick;
        this.isLingqu = isLingqu;
    }
}
