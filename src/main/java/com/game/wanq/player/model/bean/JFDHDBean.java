/*
 * Holds one spec option as three plain strings (pid, name, states), built empty and filled field
 * by field through setters. It is Serializable and has no logic beyond accessors and toString.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * One option of a goods spec; states tells whether it is selectable or selected.
 */
public class JFDHDBean implements Serializable {
    private String pid;
    private String name;
    /**
     * A free String: the class checks no set of allowed values, so the meaning of each states
     * value is up to the code that reads it.
     */
    private String states;

    public JFDHDBean() {
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    @Override
    public String toString() {
        return "JFDHDBean{" +
                "pid=" + pid +
                ", name=" + name +
                ", states=" + states +
                '}';
    }
}
