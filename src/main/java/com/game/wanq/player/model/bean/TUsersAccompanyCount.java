/*
 * Statistics for one companion offer, linked by aid: total service time, number of services,
 * evaluation score, strength description and creation time.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * @des 陪玩统计表
 */
public class TUsersAccompanyCount implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;     // 主键ID
    public Integer serviceTime;   // 服务时长
    public Integer reviceNum;     // 服务次数
    public Double evaluate; // 评价
    public String strength;   // 服务能力
    public String aid;      // 接单陪玩ID
    public String createTime;   // 活动创建时间

    /**
     * Nothing is validated, and the boxed counts and evaluate may be null.
     */
    public TUsersAccompanyCount(String pid,Integer serviceTime,Integer reviceNum,Double evaluate,String strength,String aid,String createTime) {
        this.pid = pid;
        this.serviceTime = serviceTime;
        this.reviceNum = reviceNum;
        this.evaluate = evaluate;
        this.strength = strength;
        this.aid = aid;
        this.createTime = createTime;
    }
}
