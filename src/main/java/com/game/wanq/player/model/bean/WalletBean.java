/*
 * Holds one wallet menu entry's image, title, subtitle and description. It is built empty, filled
 * through setters, and toString prints all four fields.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * One entry of the wallet menu.
 */
public class WalletBean implements Serializable {
    /**
     * Stored as an int rather than a String, unlike the other fields here. The class does not
     * check what the number refers to, and it is 0 when never set.
     */
    private int image;
    private String title;
    private String subTitle;
    private String description;

    public WalletBean() {
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "WalletBean{" +
                "image=" + image +
                ", title=" + title +
                ", subTitle=" + subTitle +
                ", description=" + description +
                '}';
    }
}
