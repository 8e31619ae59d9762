/*
 * A read-only notification record. createAt is a String and titleType an unchecked int, so any
 * date parsing or code lookup is left to the screen that shows it.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A notification; titleType picks its icon and colour.
 */
public class NotifyBean implements Serializable {
    private String title;
    private int titleType;
    private String content;
    private String createAt;

    public String getTitle() {
        return title;
    }

    public int getTitleType() {
        return titleType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateAt() {
        return createAt;
    }
}
