/*
 * Serializable per-user set of Integer tallies plus a type field.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class TUsersYueNumber implements Serializable {
    private static final long serialVersionUID = 1L;

    public String userid;//用户id
    public Integer numberYue;//约战数量
    public Integer numberShang;//悬赏数量
    public Integer numberShare;//分享数量
    /**
     * type is not a constructor parameter, so it stays null until it is assigned directly.
     */
    public Integer type;//发单类型
    public Integer numberZan;//赞的数量

    /**
     * The four Integer counts are positional, and mixing up their order still compiles.
     */
    public TUsersYueNumber(String userid, Integer numberYue, Integer numberShang, Integer numberShare, Integer numberZan) {
        this.userid = userid;
        this.numberYue = numberYue;
        this.numberShang = numberShang;
        this.numberShare = numberShare;
        this.numberZan = numberZan;
    }
}
