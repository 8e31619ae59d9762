package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One row of the creation value ranking.
 */
public class RankingCreate implements Serializable {
    private String pid;
    private UserInfoBean user;
    private int moneyCreateNumber;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public int getMoneyCreateNumber() {
        return moneyCreateNumber;
    }

    public void setMoneyCreateNumber(int moneyCreateNumber) {
        this.moneyCreateNumber = moneyCreateNumber;
    }

    @Override
    public String toString() {
        return "RankingCreate{" +
                "pid=" + pid +
                ", user=" + user +
                ", moneyCreateNumber=" + moneyCreateNumber +
                '}';
    }
}
