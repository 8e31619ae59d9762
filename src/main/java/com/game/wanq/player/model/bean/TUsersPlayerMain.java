/*
 * Serializable entry that ties a type object id and name to tags, an Integer px and an ItemData
 * payload.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class TUsersPlayerMain implements Serializable{
    private static final long serialVersionUID = 1L;
    public String pid;
    public String typeObjid;
    public String typeObjname;
    public String tags;
    public Integer px;
    /**
     * When non-null, the ItemData instance must be serializable at runtime, or writing this object
     * throws NotSerializableException.
     */
    public ItemData itemData;

    public TUsersPlayerMain(String pid, String typeObjid, String typeObjname, String tags, Integer px, ItemData itemData) {
        this.pid = pid;
        this.typeObjid = typeObjid;
        this.typeObjname = typeObjname;
        this.tags = tags;
        this.px = px;
        this.itemData = itemData;

    }
}
