/*
 * Serializable usage entry for a user id and an item id.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class UserUseLogs implements Serializable {
    private static final long serialVersionUID = 1L;
    public String uid, itemid;//存储权重表数据
    /**
     * Because weight is a String, it must be parsed before any arithmetic; Integer.parseInt throws
     * NumberFormatException on non-numeric text.
     */
    public String weight;//被使用次数，根据次数提高百分比

    public UserUseLogs(String uid, String itemid, String weight) {
        this.uid = uid;
        this.itemid = itemid;
        this.weight = weight;
    }
}
