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
    private int userType;
    private UserLevelBean tUsersLevel;
    private UserRelNumberBean userRelNumber;

    public UserInfoBean() {
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getTeamPid() {
        return teamPid;
    }

    public void setTeamPid(String teamPid) {
        this.teamPid = teamPid;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public UserLevelBean gettUsersLevel() {
        return tUsersLevel;
    }

    public void settUsersLevel(UserLevelBean tUsersLevel) {
        this.tUsersLevel = tUsersLevel;
    }

    public UserRelNumberBean getUserRelNumber() {
        return userRelNumber;
    }

    public void setUserRelNumber(UserRelNumberBean userRelNumber) {
        this.userRelNumber = userRelNumber;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "pid=" + pid +
                ", loginName=" + loginName +
                ", nickName=" + nickName +
                ", icon=" + icon +
                ", password=" + password +
                ", birthday=" + birthday +
                ", sex=" + sex +
                ", phone=" + phone +
                ", intro=" + intro +
                ", city=" + city +
                ", constellation=" + constellation +
                ", teamPid=" + teamPid +
                ", userType=" + userType +
                ", tUsersLevel=" + tUsersLevel +
                ", userRelNumber=" + userRelNumber +
                '}';
    }
}
