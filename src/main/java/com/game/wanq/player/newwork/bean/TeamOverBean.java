/*
 * A read-only record of a finished match: its title and image, with no setters.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A finished match of a team.
 */
public class TeamOverBean implements Serializable {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
