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

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getVeryHigh() {
        return veryHigh;
    }

    public void setVeryHigh(int veryHigh) {
        this.veryHigh = veryHigh;
    }

    @Override
    public String toString() {
        return "TUsersMatchGameCount{" +
                "normal=" + normal +
                ", high=" + high +
                ", veryHigh=" + veryHigh +
                '}';
    }
}
