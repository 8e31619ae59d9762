/*
 * Carries a title and a price, built empty and filled through setters. The price stays text, so
 * any arithmetic on it needs parsing by the caller.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * One recharge choice: its title and its price.
 */
public class RechargeBean implements Serializable {
    private String title;
    private String shoujia; // 售价

    public RechargeBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShoujia() {
        return shoujia;
    }

    public void setShoujia(String shoujia) {
        this.shoujia = shoujia;
    }

    @Override
    public String toString() {
        return "RechargeBean{" +
                "title=" + title +
                ", shoujia=" + shoujia +
                '}';
    }
}
