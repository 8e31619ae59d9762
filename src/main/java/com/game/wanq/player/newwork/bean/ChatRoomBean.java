/*
 * Describes one game chat room as a list entry: room id and name, creator, the game's id, name,
 * area, icon, pattern and paragraph, remarks, three head counts, two user strings, an end-active
 * value, a create time and a list of user beans. Every accessor reads or writes its field
 * directly, with no checks. toString joins all nineteen fields into one line.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏聊天室列表
 */
public class ChatRoomBean implements Serializable {

    private String allUser;
    private String chatRoomId;
    private String chatRoomName;
    private String createTime;
    private String createUser;
    private String endActive;
    private String gameArea;
    private String gameIcon;
    private String gameId;
    private String gameName;
    private String gameParagraph;
    private String gamePattern;
    /**
     * maxNumber, nowNumber and allNumber are stored independently; no method keeps nowNumber
     * within maxNumber, so nowNumber 6 with maxNumber 5 is kept as given.
     */
    private int maxNumber;
    /**
     * Starts at 0, the same value an int field gets without an initializer, as does allNumber
     * below.
     */
    private int nowNumber = 0;
    private int allNumber = 0;
    /**
     * nowUser and allUser are plain strings held beside the users list; nothing here keeps them in
     * step with that list or with the counts.
     */
    private String nowUser;
    private String pid;
    private String remarks;
    /**
     * Holds UserInfoBean entries and stays null until setUsers is called.
     */
    private List<UserInfoBean> users;

    public int getAllNumber() {
        return allNumber;
    }

    public String getAllUser() {
        return allUser;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getChatRoomName() {
        return chatRoomName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getEndActive() {
        return endActive;
    }

    public String getGameArea() {
        return gameArea;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameParagraph() {
        return gameParagraph;
    }

    public String getGamePattern() {
        return gamePattern;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public int getNowNumber() {
        return nowNumber;
    }

    public String getNowUser() {
        return nowUser;
    }

    public String getPid() {
        return pid;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<UserInfoBean> getUsers() {
        return users;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public void setAllUser(String allUser) {
        this.allUser = allUser;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setChatRoomName(String chatRoomName) {
        this.chatRoomName = chatRoomName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setEndActive(String endActive) {
        this.endActive = endActive;
    }

    public void setGameArea(String gameArea) {
        this.gameArea = gameArea;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameParagraph(String gameParagraph) {
        this.gameParagraph = gameParagraph;
    }

    public void setGamePattern(String gamePattern) {
        this.gamePattern = gamePattern;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setNowNumber(int nowNumber) {
        this.nowNumber = nowNumber;
    }

    public void setNowUser(String nowUser) {
        this.nowUser = nowUser;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to it show here;
     * null is accepted.
     */
    public void setUsers(List<UserInfoBean> users) {
        this.users = users;
    }

    /**
     * String concatenation calls the list's own toString for users, which prints each UserInfoBean
     * by its toString; a null list prints as users=null.
     */
    @java.lang.Override
    public java.lang.String toString() {
        return "ChatRoomBean{" +
                "pid='" + pid + '\'' +
                ", createUser='" + createUser + '\'' +
                ", chatRoomId='" + chatRoomId + '\'' +
                ", chatRoomName='" + chatRoomName + '\'' +
                ", gameId='" + gameId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameArea='" + gameArea + '\'' +
                ", gameIcon='" + gameIcon + '\'' +
                ", gamePattern='" + gamePattern + '\'' +
                ", gameParagraph='" + gameParagraph + '\'' +
                ", remarks='" + remarks + '\'' +
                ", maxNumber=" + maxNumber +
                ", nowNumber=" + nowNumber +
                ", allNumber=" + allNumber +
                ", nowUser='" + nowUser + '\'' +
                ", allUser='" + allUser + '\'' +
                ", endActive='" + endActive + '\'' +
                ", createTime='" + createTime + '\'' +
                ", users=" + users +
                '}';
    }
}
