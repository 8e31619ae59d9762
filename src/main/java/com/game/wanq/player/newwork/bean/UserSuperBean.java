/*
 * Holds one suggested player. Callers can set the id, name and icon. The card image list has only
 * a getter, and nothing here assigns it, so getUserImage returns null until the field is filled
 * elsewhere. The explicit no-argument constructor lets the bean start empty and be filled field by
 * field.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A suggested player with card images.
 */
public class UserSuperBean implements Serializable {
    private String uid;
    private String uname;
    private String uicon;
    private List<UserStartImageBean> userImage;

    public UserSuperBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUicon() {
        return uicon;
    }

    public void setUicon(String uicon) {
        this.uicon = uicon;
    }

    public List<UserStartImageBean> getUserImage() {
        return userImage;
    }
}
