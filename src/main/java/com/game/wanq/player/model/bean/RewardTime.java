/*
 * Serializable pair of goodsId and showTimeMs. showTimeMs is a String, so it must be parsed before
 * any arithmetic.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：打赏预告Bean
 */

public class RewardTime implements Serializable {
    private static final long serialVersionUID = 1L;
    public String goodsId;
    public String showTimeMs;

    public RewardTime(String goodsId, String showTimeMs) {
        this.goodsId = goodsId;
        this.showTimeMs = showTimeMs;
    }
}
