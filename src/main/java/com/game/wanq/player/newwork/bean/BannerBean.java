package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One banner: type 1 opens a game detail, otherwise typeObjid holds an http link.
 */
public class BannerBean implements Serializable {
    private String image;
    private int type;
    private String typeObjid;

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getTypeObjid() {
        return typeObjid;
    }
}
