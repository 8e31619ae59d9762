/*
 * Serializable pair of an int clickType and a display name, both set once by the constructor and
 * public afterwards.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：成就分级
 */

public class CjfjDatasBean implements Serializable {
    public int clickType;//点击类型
    public String name;//数据展示

    public CjfjDatasBean(int clickType, String name) {
        this.clickType = clickType;
        this.name = name;
    }
}
