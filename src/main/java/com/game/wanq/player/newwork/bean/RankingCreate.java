/*
 * A read-only ranking row: the user and their moneyCreateNumber, which reads as 0 when it is not
 * set.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One row of the creation value ranking.
 */
public class RankingCreate implements Serializable {
    private UserInfoBean user;
    private int moneyCreateNumber;

    public UserInfoBean getUser() {
        return user;
    }

    public int getMoneyCreateNumber() {
        return moneyCreateNumber;
    }
}
