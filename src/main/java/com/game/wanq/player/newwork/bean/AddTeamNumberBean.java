/*
 * Holds the three text values entered for a new team member: favourite food, player name and
 * summoner name. Each starts null and changes only through its setter, and the class adds no
 * checks or defaults.
 */
package com.game.wanq.player.newwork.bean;

/**
 * 添加队员的信息数据
 */
public class AddTeamNumberBean {

    //喜欢的食物
    private String likeFood;
    //队员名称
    private String playerName;
    //召唤师名称
    private String summonerName;

    public String getLikeFood() {
        return likeFood;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getSummonerName() {
        return summonerName;
    }

    public void setLikeFood(String likeFood) {
        this.likeFood = likeFood;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setSummonerName(String summonerName) {
        this.summonerName = summonerName;
    }

}
