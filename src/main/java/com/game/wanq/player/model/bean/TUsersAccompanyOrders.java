/*
 * Records one companion-play order between the user who placed it and the user who took it. It
 * holds the offer id, title, booking and start times, quantity, unit and total price, state and
 * both avatars.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * @des 陪玩订单表
 */
public class TUsersAccompanyOrders implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pid;         // 主键ID
    public String aid;       // 陪玩项目ID
    public String title;       // 订单标题   冗余陪玩标题
    public String bespokeTime; // 陪玩预约下单时间
    public String startTime;   //开始时间
    public Integer number;     // 订单服务时长数量
    public Double unitPrice;   // 订单单价
    /**
     * allPrice is stored as passed rather than computed. Callers keep it consistent with number
     * and unitPrice, for example 2 hours at 30.0 carries 60.0.
     */
    public Double allPrice;   // 订单总价
    public String downUid;     // 下单用户
    public String reviceUid;    // 接单用户
    public String createTime;      // 订单创建时间
    public Integer state;     // 订单状态  0待接单 1已接单 2待支付  3进行中 4完成 5差评 6好评
    public String downIcon;        // 邀请头像
    public String reviceIcon;       // 接单头像
    /**
     * The constructor sets neither refund field, so both stay null until assigned.
     */
    public String backTitle;//退款标题
    public String backIntro;//退款内容

    public TUsersAccompanyOrders(String pid, String aid, String title, String bespokeTime, String startTime, Integer number,
                                 Double unitPrice, Double allPrice, String downUid, String reviceUid, String createTime, Integer state, String downIcon, String reviceIcon) {
        this.pid = pid;
        this.aid = aid;
        this.title = title;
        this.bespokeTime = bespokeTime;
        this.startTime = startTime;
        this.number = number;
        this.unitPrice = unitPrice;
        this.allPrice = allPrice;
        this.downUid = downUid;
        this.reviceUid = reviceUid;
        this.createTime = createTime;
        this.state = state;
        this.downIcon = downIcon;
        this.reviceIcon = reviceIcon;
    }
}
