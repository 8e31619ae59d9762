/*
 * Carries one message record: content, category, target and target type, action URL, sender,
 * creation time and remark, all stored as passed.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 消息表
 */
public class TNotify implements Serializable {
    /**
     * Fixed serialization id; changing it stops older serialized messages from deserializing.
     */
    private static final long serialVersionUID = 1L;

    public String pid;////主键pid
    public String target;//消息接收目标
    public String targetType;//接收目标类型（0：全部，1：单独用户，2：单独客户端）
    public String action;//跳转目标url
    public String content;//消息内容
    public String sender;//消息发送者
    public Integer type;//// 通知类别，1运营通知，2,系统通知，3游鸽接口返回更新通知，4社区通知，5厂商通知消息
    public String remake;//备注
    public String createAt;//创建时间


    /**
     * The parameter order differs from the field order: content and type come first, and remark
     * comes last after createAt. Nothing is validated.
     */
    public TNotify(String pid, String content, Integer type, String target, String targetType, String action,String sender,String createAt,String remake) {
        this.pid = pid;
        this.content = content;
        this.type = type;
        this.target = target;
        this.targetType = targetType;
        this.remake = remake;
        this.action = action;
        this.sender = sender;
        this.createAt = createAt;
    }
}
