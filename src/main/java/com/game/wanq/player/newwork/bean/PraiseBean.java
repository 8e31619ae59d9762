package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * The current user's like of an object; the server sends it only when liked.
 */
public class PraiseBean implements Serializable {
    private String pid;
    private String uid;
    private String typeObjid;
    private int type;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTypeObjid() {
        return typeObjid;
    }

    public void setTypeObjid(String typeObjid) {
        this.typeObjid = typeObjid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PraiseBean{" +
                "pid=" + pid +
                ", uid=" + uid +
                ", typeObjid=" + typeObjid +
                ", type=" + type +
                '}';
    }
}
