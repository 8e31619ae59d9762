/*
 * Holds a user account profile and, for users who take orders, related data. That data covers
 * games played, labels, private photos, other companion items, like counts, privacy settings for
 * friends, entertainment and occupation, and a level record. Five constructors fill different
 * subsets: two full forms that differ only by tUsersLevel, a basic profile form, a login form with
 * a password, and a login form that also sets the three LABEL_ int flags. Fields a constructor
 * does not take keep their defaults, which is null for objects and 0 for the int flags.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @des 用户账号表
 */
public class TUsers implements Serializable {
    /**
     * Fixed serialization id; instances serialized under another value throw on deserialization.
     */
    private static final long serialVersionUID = 1430472393586372712L;
    public String pid;             // 主键ID
    public String loginName;      // 登录帐号
    /**
     * Only the six- and nine-argument constructors set this field.
     */
    public String password;    // 密码
    public String nickName;     // 昵称
    public String icon;           // 图标
    public String birthday;        // 生日
    public Integer sex;          // 性别：1男，0女
    public String phone;          // 电话
    public String intro;          // 简介
    public String age;          // 年龄
    public String city;         // 城市
    public String constellation;      // 星座性质
    public String imageIntro;      // 形象描述
    public List<TGame> games;              // 接单大神玩的游戏
    public List<TUserLabel> userLabel;              // 用户标签
    public List<TUsersImage> userImage;              // 用户私照
    public List<TUsersAccompany> otherTuaList;              // 大神其他陪玩列表
    public UserRelNumber userRelNumber;              // 点赞，有料数
    public TUsersOpenFriends friends;              //好友权限设置
    public TUsersOpenEntertainment entertainment;        //娱乐权限设置
    public TUsersOpenOccupation occupation;         //职业权限设置
    public TUsersLevel tUsersLevel;         //用户等级记录
    /**
     * These three ints are filled only by the nine-argument constructor; every other form leaves
     * them 0.
     */
    public int LABEL_VIP;
    public int LABEL_ENTER;
    public int LABEL_OKAMI;

    /**
     * Leaves tUsersLevel, password and the three LABEL_ flags unset. Each list and settings object
     * is kept as the caller's reference, so later changes to those lists show through this user.
     */
    public TUsers(String pid, String loginName, String nickName, String icon, String birthday, Integer sex, String phone, String intro,
                  String age, String city, String constellation, String imageIntro,List<TGame> games,List<TUserLabel> userLabel,List<TUsersImage> userImage,
                  List<TUsersAccompany> otherTuaList, UserRelNumber userRelNumber, TUsersOpenFriends friends, TUsersOpenEntertainment entertainment, TUsersOpenOccupation occupation) {
        this.pid = pid;
        this.loginName = loginName;
        this.nickName = nickName;
        this.icon = icon;
        this.birthday = birthday;
        this.sex = sex;
        this.phone = phone;
        this.intro = intro;
        this.age = age;
        this.city = city;
        this.constellation = constellation;
        this.imageIntro = imageIntro;
        this.games = games;
        this.userLabel = userLabel;
        this.userImage = userImage;
        this.otherTuaList = otherTuaList;
        this.userRelNumber = userRelNumber;
        this.friends = friends;
        this.entertainment = entertainment;
        this.occupation = occupation;
    }

    /**
     * Same as the constructor above plus tUsersLevel, and still without a password.
     */
    public TUsers(String pid, String loginName, String nickName, String icon, String birthday, Integer sex, String phone, String intro,
                  String age, String city, String constellation, String imageIntro,List<TGame> games,List<TUserLabel> userLabel,List<TUsersImage> userImage,
                  List<TUsersAccompany> otherTuaList, UserRelNumber userRelNumber, TUsersOpenFriends friends, TUsersOpenEntertainment entertainment, TUsersOpenOccupation occupation,TUsersLevel tUsersLevel) {
        this.pid = pid;
        this.loginName = loginName;
        this.nickName = nickName;
        this.icon = icon;
        this.birthday = birthday;
        this.sex = sex;
        this.phone = phone;
        this.intro = intro;
        this.age = age;
        this.city = city;
        this.constellation = constellation;
        this.imageIntro = imageIntro;
        this.games = games;
        this.userLabel = userLabel;
        this.userImage = userImage;
        this.otherTuaList = otherTuaList;
        this.userRelNumber = userRelNumber;
        this.friends = friends;
        this.entertainment = entertainment;
        this.occupation = occupation;
        this.tUsersLevel = tUsersLevel;
    }

    /**
     * Takes sex as a primitive int boxed into the Integer field, so sex is never null here. age,
     * imageIntro and every list and settings object stay null.
     */
    public TUsers(String pid, String loginName, String nickName, String icon, String birthday, int sex, String phone, String intro, String city,String constellation) {
        this.pid = pid;
        this.loginName = loginName;
        this.nickName = nickName;
        this.icon = icon;
        this.birthday = birthday;
        this.sex = sex;
        this.phone = phone;
        this.intro = intro;
        this.city = city;
        this.constellation = constellation;
    }

    /**
     * Parameter order is id, nickName, icon, intro, loginName, password, while other forms put
     * loginName right after the id. All six are strings, so two swapped arguments still compile.
     */
    public TUsers(String id, String nickName, String icon, String intro, String loginName, String password) {
        this.pid = id;
        this.nickName = nickName;
        this.icon = icon;
        this.intro = intro;
        this.loginName = loginName;
        this.password = password;
    }

    /**
     * Same as the six-argument form, with the three ints copied into LABEL_VIP, LABEL_ENTER and
     * LABEL_OKAMI.
     */
    public TUsers(String id, String nickName, String icon, String intro, String loginName, String password,
                  int label_vip, int label_enter, int label_okami) {
        this.pid = id;
        this.nickName = nickName;
        this.icon = icon;
        this.intro = intro;
        this.loginName = loginName;
        this.password = password;
        this.LABEL_VIP = label_vip;
        this.LABEL_ENTER = label_enter;
        this.LABEL_OKAMI = label_okami;
    }
}
