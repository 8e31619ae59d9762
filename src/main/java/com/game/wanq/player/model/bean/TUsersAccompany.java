/*
 * Describes one companion-play offer by a user. It holds the item number, game and companion ids,
 * role name, specialty, list price, one-, two- and three-hour prices, a skill image and a state
 * code. The two constructors differ only in whether the tuaCount statistics object is supplied.
 * Neither sets otherTuaList, createTime or updateTime.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @des 陪玩项目类
 */
public class TUsersAccompany implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;           // 对象主键ID
    public String agid;        // 项目编号
    public String agaid;      // 所属游戏ID
    public String agpid;      // 游戏陪玩ID
    public String roleName;  // 陪玩角色名称
    public String goodAt;       // 擅长
    /**
     * Each price is a Double that may be null, and each is stored with no range check.
     */
    public Double originalPrice;  // 原价
    public Double oneHour;       // 1小时报价
    public Double twoHour;       // 2小时报价
    public Double threeHour;    // 3小时报价
    public String uid;       // 用户Id
    public String image;       // 技能认证
    /**
     * Both constructors take state as an int, so it is never null right after construction.
     */
    public Integer state;    // 状态
    public TUsersAccompanyCount tuaCount;//统计对象
    /**
     * Nests offers of the same type; only direct assignment fills it.
     */
    public List<TUsersAccompany> otherTuaList;
    public String createTime;
    public String updateTime;

    public TUsersAccompany(String pid, String agid, String agaid, String agpid, String roleName,
                           String goodAt, Double originalPrice, Double oneHour, Double twoHour,
                           Double threeHour, String uid, String image,int state) {
        this.pid = pid;
        this.agid = agid;
        this.agaid = agaid;
        this.agpid = agpid;
        this.roleName = roleName;
        this.goodAt = goodAt;
        this.originalPrice = originalPrice;
        this.oneHour = oneHour;
        this.twoHour = twoHour;
        this.threeHour = threeHour;
        this.uid = uid;
        this.image = image;
        this.state = state;
    }

    public TUsersAccompany(String pid, String agid, String agaid, String agpid, String roleName, String goodAt, Double originalPrice, Double oneHour, Double twoHour,
                           Double threeHour, String uid, String image,int state,TUsersAccompanyCount tuaCount) {
        this.pid = pid;
        this.agid = agid;
        this.agaid = agaid;
        this.agpid = agpid;
        this.roleName = roleName;
        this.goodAt = goodAt;
        this.originalPrice = originalPrice;
        this.oneHour = oneHour;
        this.twoHour = twoHour;
        this.threeHour = threeHour;
        this.uid = uid;
        this.image = image;
        this.state = state;
        this.tuaCount = tuaCount;
    }
}
