package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One vertex of the radar chart: a name and its value.
 */
public class UserBlickBean implements Serializable {
    public String name;
    public double number;

    public UserBlickBean(String name, double number) {
        this.name = name;
        this.number = number;
    }
}
