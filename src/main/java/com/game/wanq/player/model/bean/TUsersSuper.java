/*
 * Serializable user profile aggregate made of basic identity fields plus a list of TUserLabel, a
 * list of TUsersStartImage and one UserRelNumber with relation counts.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;
import java.util.List;

public class TUsersSuper implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pid, uid;
    public Integer type;//枚举类型
    public String uname;//用户名称，冗余其他数据表,
    public String uicon;//用户头像,
    public String uintro;//用户自我介绍
    public String titme;//注册时间
    public List<TUserLabel> userLabel;//存储用户持有的标签
    public List<TUsersStartImage> userImage;//存储用户的多个图片
    public UserRelNumber userRelNumber; //用户关系数量


    /**
     * The lists and the counts object are stored by reference, not copied, so later edits by the
     * caller show through. Serializing this object needs each list and each element to be
     * serializable.
     */
    public TUsersSuper(String pid, String uid, Integer type, String uname, String uicon, String uintro, String titme, List<TUserLabel> userLabel, List<TUsersStartImage> userImage, UserRelNumber userRelNumber) {
        this.pid = pid;
        this.uid = uid;
        this.type = type;
        this.uname = uname;
        this.uicon = uicon;
        this.uintro = uintro;
        this.titme = titme;
        this.userLabel = userLabel;
        this.userImage = userImage;
        this.userRelNumber = userRelNumber;
    }
}
