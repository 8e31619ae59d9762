/*
 * Serializable pair of an int showType and a contextUrl string, both assigned directly by the
 * constructor.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：发帖Bean
 */

public class FtieBean implements Serializable {
    public int showType;//展示类型
    public String contextUrl;//内容url

    public FtieBean(int showType, String contextUrl) {
        this.showType = showType;
        this.contextUrl = contextUrl;
    }
}
