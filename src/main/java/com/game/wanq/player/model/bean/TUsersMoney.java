/*
 * Serializable record of one balance change for a user: the amount of this change, the running
 * total, payment and receipt channels, and the two related order numbers. It also nests the
 * TaskOut enum of order categories.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class TUsersMoney implements Serializable {
    /**
     * A fixed version id keeps previously serialized instances readable after recompiling, as long
     * as field types stay compatible.
     */
    private static final long serialVersionUID = 1L;
    public String pid;
    public String uid;//用户id
    public Integer state;//枚举类型（接单，代付等2
    public String intro;//账目详情
    public Double updateMoney;//本次账目变动金额
    public Double allMoney;//总金额
    public String time;//时间
    public String payWay;//支付方式
    public String getWay;//收款方式
    public String getAccount;//收款账户
    public Integer getTask;//收款单号
    public Integer payTask;//付款单号

    public TUsersMoney(String pid, String uid, Integer state, String intro, Double updateMoney, Double allMoney, String time, String payWay, String getWay, String getAccount, Integer getTask, Integer payTask) {
        this.pid = pid;
        this.uid = uid;
        this.state = state;
        this.intro = intro;
        this.updateMoney = updateMoney;
        this.allMoney = allMoney;
        this.time = time;
        this.payWay = payWay;
        this.getWay = getWay;
        this.getAccount = getAccount;
        this.getTask = getTask;
        this.payTask = payTask;
    }

    /**
     * Nothing here references TaskOut. The state field is a plain Integer, so this class does not
     * tie its values to these constants.
     */
    public  enum TaskOut {
        REWARD,     //赏金
        ACCOMPANY, //陪玩 (包括代陪，代练，任务）
        TEAM_PLAY, //上车
        GUESSING_COMPETITION, //竞猜
        SUBSCRIBE, //小电梯通知
        GOODS_EXCHANGE, //物品交易
    }

}
