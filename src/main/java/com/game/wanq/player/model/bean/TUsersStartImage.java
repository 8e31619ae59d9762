/*
 * Serializable record tying one image string to a user and a type object id. TUsersSuper keeps a
 * list of these as userImage.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class TUsersStartImage implements Serializable{
    private static final long serialVersionUID = 1L;
    public String pid, uid, image, typeObjid;

    public TUsersStartImage(String pid, String uid, String image, String typeObjid) {
        this.pid = pid;
        this.uid = uid;
        this.image = image;
        this.typeObjid = typeObjid;
    }
}
