/*
 * Pairs an int item type and a display name with a Drawable icon. The icon field is called bitmap
 * but holds any Drawable.
 */
package com.game.wanq.player.model.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 描述：个人中心
 */

public class DCenterBean implements Serializable {
    public int type;//条目类型
    public String name;//数据展示
    public Drawable bitmap;

    public DCenterBean(int type, String name, Drawable bitmap) {
        this.type = type;
        this.name = name;
        this.bitmap = bitmap;
    }
}
