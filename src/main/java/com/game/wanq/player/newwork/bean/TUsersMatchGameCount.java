package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * How many matches a user played at each level.
 */
public class TUsersMatchGameCount implements Serializable {
    private int normal;
    private int high;
    private int veryHigh;

    public int getNormal() {
        return normal;
    }

    public int getHigh() {
        return high;
    }

    public int getVeryHigh() {
        return veryHigh;
    }
}
