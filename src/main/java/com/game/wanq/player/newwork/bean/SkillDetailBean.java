/*
 * Groups several team-related beans into one Serializable object: a detail, a team, a count, and
 * lists of level configs and overs. It does no work on them. Setters store the given references,
 * so later changes to a list passed in show through this bean.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

public class SkillDetailBean implements Serializable{

    private TeamDetailBean teamDetail;
    private TeamBean team;
    private TeamCountBean teamCount;
    /**
     * Serialization walks into every nested bean and list element, so each of these types must be
     * serializable for this bean to serialize.
     */
    private List<TeamLevelConfigBean> teamLevelConfig;
    private List<TeamOverBean> teamOvers;

    public List<TeamLevelConfigBean> getTeamLevelConfig() {
        return teamLevelConfig;
    }

    public void setTeamLevelConfig(List<TeamLevelConfigBean> teamLevelConfig) {
        this.teamLevelConfig = teamLevelConfig;
    }

    public List<TeamOverBean> getTeamOvers() {
        return teamOvers;
    }

    public void setTeamOvers(List<TeamOverBean> teamOvers) {
        this.teamOvers = teamOvers;
    }

    public TeamDetailBean getTeamDetail() {
        return teamDetail;
    }

    public void setTeamDetail(TeamDetailBean teamDetail) {
        this.teamDetail = teamDetail;
    }

    public TeamBean getTeam() {
        return team;
    }

    public void setTeam(TeamBean team) {
        this.team = team;
    }

    public TeamCountBean getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(TeamCountBean teamCount) {
        this.teamCount = teamCount;
    }

    /**
     * Prints the two lists first and the single beans after, not in field order, each through its
     * own toString.
     */
    @Override
    public String toString() {
        return "SkillDetailBean{" +
                "teamLevelConfig=" + teamLevelConfig +
                ", teamOvers=" + teamOvers +
                ", teamDetail=" + teamDetail +
                ", team=" + team +
                ", teamCount=" + teamCount +
                '}';
    }
}
