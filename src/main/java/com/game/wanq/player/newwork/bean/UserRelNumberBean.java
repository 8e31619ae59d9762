/*
 * Holds four int counters that a UserRelBean carries in its relNum field, each 0 until set.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class UserRelNumberBean implements Serializable {
    /**
     * The fields are public as well as having getters and setters, so callers can write them
     * directly without going through the setters.
     */
    public int followNumber;
    public int fansNumber;
    public int zanNumber;
    public int froumNumber;

    public int getFollowNumber() {
        return followNumber;
    }

    public void setFollowNumber(int followNumber) {
        this.followNumber = followNumber;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public int getZanNumber() {
        return zanNumber;
    }

    public void setZanNumber(int zanNumber) {
        this.zanNumber = zanNumber;
    }

    public int getFroumNumber() {
        return froumNumber;
    }

    public void setFroumNumber(int froumNumber) {
        this.froumNumber = froumNumber;
    }

    @Override
    public String toString() {
        // For a bean with only followNumber set to 3 this returns
        // UserRelNumberBean{followNumber=3, fansNumber=0, zanNumber=0, froumNumber=0}.
        return "UserRelNumberBean{" +
                "followNumber=" + followNumber +
                ", fansNumber=" + fansNumber +
                ", zanNumber=" + zanNumber +
                ", froumNumber=" + froumNumber +
                '}';
    }
}
