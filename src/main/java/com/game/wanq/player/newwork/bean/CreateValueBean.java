/*
 * Holds five double figures (active, today, game, video and all) as a serializable bean with plain
 * getters and setters; the class comment calls them popularity values. No setter checks or links
 * the fields, so each value stays whatever the caller last set, and an unset one reads 0.0.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * 人气
 */

public class CreateValueBean implements Serializable{

    private double active;
    private double today;
    private double game;
    private double video;
    /**
     * Nothing sums the other four into all: with active, today, game and video each set to 1.0,
     * all still reads 0.0 until setAll is called.
     */
    private double all;

    public double getActive() {
        return active;
    }

    public void setActive(double active) {
        this.active = active;
    }

    public double getToday() {
        return today;
    }

    public void setToday(double today) {
        this.today = today;
    }

    public double getGame() {
        return game;
    }

    public void setGame(double game) {
        this.game = game;
    }

    public double getVideo() {
        return video;
    }

    public void setVideo(double video) {
        this.video = video;
    }

    public double getAll() {
        return all;
    }

    public void setAll(double all) {
        this.all = all;
    }

    @Override
    public String toString() {
        return "CreateValueBean{" +
                "active=" + active +
                ", today=" + today +
                ", game=" + game +
                ", video=" + video +
                ", all=" + all +
                '}';
    }
}
