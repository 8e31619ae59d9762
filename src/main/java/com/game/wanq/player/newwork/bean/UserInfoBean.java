/*
 * A read-only user record as the server sends it. It holds identity and profile strings, a team
 * pid, the userType code, and the nested UserLevelBean and UserRelNumberBean. Every field has a
 * getter and none has a setter, so app code cannot change a user after it is built.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A user as the server sends it.
 */
public class UserInfoBean implements Serializable {
    private String pid;
    private String loginName;
    private String nickName;
    private String icon;
    private String password;
    private String birthday;
    private String sex;
    private String phone;
    private String intro;
    private String city;
    private String constellation;
    private String teamPid;
    /**
     * userType is a primitive int, so an unset value reads as 0.
     */
    private int userType;
    private UserLevelBean tUsersLevel;
    private UserRelNumberBean userRelNumber;

    public UserInfoBean() {
    }

    public String getPid() {
        return pid;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public String getPassword() {
        return password;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getIntro() {
        return intro;
    }

    public String getCity() {
        return city;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getTeamPid() {
        return teamPid;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * The getter is named gettUsersLevel to follow the field name, which begins with a lowercase
     * t.
     */
    public UserLevelBean gettUsersLevel() {
        return tUsersLevel;
    }

    public UserRelNumberBean getUserRelNumber() {
        return userRelNumber;
    }
}
