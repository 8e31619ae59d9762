/*
 * Pairs two ints, bitmap and type, in a Serializable holder with plain getters and setters and no
 * checks.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class PermissionBean implements Serializable {

    private int bitmap;
    private int type;

    public int getBitmap() {
        return bitmap;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
