/*
 * Serializable pair of primitive ints, select and num, which default to zero and can never be
 * null.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class WanjiaGHZBean implements Serializable {
    public int select,num;

    public WanjiaGHZBean(int select, int num) {
        this.select = select;
        this.num = num;
    }
}
