/*
 * Carries one entry of a user's player-type list: its own pid, typeObjid and typeObjname, the
 * playerTypePid it belongs to, a tags string and a px number. It is a plain Serializable holder
 * with no logic beyond accessors and toString.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class UsersPlayerTypeListBean implements Serializable {
    private String pid;
    private String typeObjid;
    private String typeObjname;
    private String playerTypePid;
    /**
     * Held as one String and never split or checked in this class.
     */
    private String tags;
    /**
     * A boxed Integer, so it is null until set, and unboxing it then throws NullPointerException.
     */
    private Integer px;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTypeObjid() {
        return typeObjid;
    }

    public void setTypeObjid(String typeObjid) {
        this.typeObjid = typeObjid;
    }

    public String getTypeObjname() {
        return typeObjname;
    }

    public void setTypeObjname(String typeObjname) {
        this.typeObjname = typeObjname;
    }

    public String getPlayerTypePid() {
        return playerTypePid;
    }

    public void setPlayerTypePid(String playerTypePid) {
        this.playerTypePid = playerTypePid;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public Integer getPx() {
        return px;
    }

    public void setPx(Integer px) {
        this.px = px;
    }

    @Override
    public String toString() {
        // Prints px=null for an unset px and tags in quotes exactly as stored, for example
        // tags='a,b' for the string a,b.
        return "UsersPlayerTypeListBean{" +
                "pid='" + pid + '\'' +
                ", typeObjid='" + typeObjid + '\'' +
                ", typeObjname='" + typeObjname + '\'' +
                ", playerTypePid='" + playerTypePid + '\'' +
                ", tags='" + tags + '\'' +
                ", px=" + px +
                '}';
    }
}
