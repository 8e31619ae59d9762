/*
 * Serializable record of six strings: an icon, a name, content, complaintUid, and a type with its
 * object id.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class TtShu implements Serializable {
    public String tsIcon,tsName,tsContent,type,typeObjid,complaintUid;

    /**
     * All parameters are Strings, so the compiler cannot catch swapped arguments.
     */
    public TtShu(String tsIcon, String tsName, String tsContent, String type, String typeObjid, String complaintUid) {
        this.tsIcon = tsIcon;
        this.tsName = tsName;
        this.tsContent = tsContent;
        this.type = type;
        this.typeObjid = typeObjid;
        this.complaintUid = complaintUid;

    }
}
