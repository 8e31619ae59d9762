/*
 * The read-only text answers of a team: question, superMatchName and cityClub. Each is a plain
 * String that is not parsed or checked here.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * The answers a team gave in its form.
 */
public class TeamDetailBean implements Serializable {
    private String question;
    private String superMatchName;
    private String cityClub;

    public String getQuestion() {
        return question;
    }

    public String getSuperMatchName() {
        return superMatchName;
    }

    public String getCityClub() {
        return cityClub;
    }
}
