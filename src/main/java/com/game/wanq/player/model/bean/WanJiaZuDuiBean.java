/*
 * Serializable holder of four room strings. All four are positional String parameters, so call
 * sites must match the constructor order exactly.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class WanJiaZuDuiBean implements Serializable {
    public String fanjianJianJiean, fangjianHao, fangjianContext, fangjianQuFu;

    public WanJiaZuDuiBean(String fanjianJianJiean, String fangjianHao, String fangjianContext, String fangjianQuFu) {
        this.fanjianJianJiean = fanjianJianJiean;
        this.fangjianHao = fangjianHao;
        this.fangjianContext = fangjianContext;
        this.fangjianQuFu = fangjianQuFu;
    }
}
