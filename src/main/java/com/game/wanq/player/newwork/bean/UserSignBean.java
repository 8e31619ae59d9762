/*
 * Groups sign-in data in three parts: one UsersSignRewardBean, a list of UsersSignRewardBean for
 * reward claims, and a SignRewardNewBean. All three are stored by reference and printed together
 * by toString.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

public class UserSignBean implements Serializable {

    private UsersSignRewardBean signReward;//签到数据

    /**
     * The list is returned as stored, so changes made through getRewardData alter this bean.
     */
    private List<UsersSignRewardBean> rewardData;// 奖励的领取情况
    /**
     * Serializing this bean writes signRewardNew too, which works because SignRewardNewBean
     * implements Serializable.
     */
    private SignRewardNewBean signRewardNew;
    public SignRewardNewBean getSignRewardNew() {
        return signRewardNew;
    }

    public void setSignRewardNew(SignRewardNewBean signRewardNew) {
        this.signRewardNew = signRewardNew;
    }

    public List<UsersSignRewardBean> getRewardData() {
        return rewardData;
    }

    public UsersSignRewardBean getSignReward() {
        return signReward;
    }

    public void setRewardData(List<UsersSignRewardBean> rewardData) {
        this.rewardData = rewardData;
    }

    public void setSignReward(UsersSignRewardBean signReward) {
        this.signReward = signReward;
    }

    @Override
    public String toString() {
        return "UserSignBean{" +
                "signReward=" + signReward +
                ", rewardData=" + rewardData +
                ", signRewardNew=" + signRewardNew +
                '}';
    }
}
