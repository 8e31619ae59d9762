/*
 * Tag with an id, a name and an optional icon.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 标签
 */
public class TLabel implements Serializable {

    public String pid;//标签类型id
    public String name;//标签名称
    public String icon;//标签图标

    /**
     * Leaves icon null; use the three-argument form when an icon URL is known.
     */
    public TLabel(String pid, String name) {
        this.pid = pid;
        this.name = name;
    }

    public TLabel(String pid, String name, String icon) {
        this.pid = pid;
        this.name = name;
        this.icon = icon;
    }
}
