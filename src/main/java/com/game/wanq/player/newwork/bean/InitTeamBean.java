/*
 * Pairs a TeamBean with its TeamDetailBean. The empty constructor leaves both null, and they have
 * only getters, so callers should check for null.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A team with its detail answers (teamApi/findTeamDetail).
 */
public class InitTeamBean implements Serializable {
    private TeamBean team;
    private TeamDetailBean teamDetail;

    public InitTeamBean() {
    }

    public TeamBean getTeam() {
        return team;
    }

    public TeamDetailBean getTeamDetail() {
        return teamDetail;
    }
}
