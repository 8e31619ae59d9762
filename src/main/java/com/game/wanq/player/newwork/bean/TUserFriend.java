/*
 * Describes one friend link between userId and friendId. It carries the friend's nickname, icon
 * and Integer friendIm, a groupId, an int status, an apply time, a remake string, a letters
 * string, a team string, an auto flag and a nested UserRelNumberBean. All fields go through plain
 * accessors without checks. Because the class is Serializable, relNum must also be serializable
 * whenever it is non-null for an instance to be written.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class TUserFriend implements Serializable {
    /**
     * A fixed version id keeps earlier serialized copies readable; changing it makes them fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String applyTime;
    /**
     * Its getter is isAuto rather than getAuto, following the JavaBeans rule for primitive
     * booleans. It defaults to false.
     */
    private boolean auto;
    private String friendIcon;
    private String friendId;
    /**
     * Boxed, so it is null when absent, while status is a primitive int and defaults to 0.
     */
    private Integer friendIm;
    private String friendNickName;
    /**
     * A plain string; nothing here resolves it to a group object.
     */
    private String groupId;
    private String letters;
    private String pid;
    private UserRelNumberBean relNum;
    private String remake;
    private int status;
    private String team;
    private String userId;

    @Override
    public String toString() {
        // auto and relNum are also wrapped in quotes, so a true flag prints as auto='true' and an
        // unset relNum as relNum='null'.
        return "TUserFriend{" +
                "pid='" + pid + '\'' +
                ", userId='" + userId + '\'' +
                ", friendId='" + friendId + '\'' +
                ", status=" + status +
                ", groupId='" + groupId + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", remake='" + remake + '\'' +
                ", friendIm=" + friendIm +
                ", team=" + team +
                ", friendNickName='" + friendNickName + '\'' +
                ", friendIcon='" + friendIcon + '\'' +
                ", auto='" + auto + '\'' +
                ", relNum='" + relNum + '\'' +
                '}';
    }

    public String getApplyTime() {
        return this.applyTime;
    }

    public String getFriendIcon() {
        return this.friendIcon;
    }

    public String getFriendId() {
        return this.friendId;
    }

    public Integer getFriendIm() {
        return this.friendIm;
    }

    public String getFriendNickName() {
        return this.friendNickName;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getLetters() {
        return this.letters;
    }

    public String getPid() {
        return this.pid;
    }

    public UserRelNumberBean getRelNum() {
        return this.relNum;
    }

    public String getRemake() {
        return this.remake;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTeam() {
        return this.team;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isAuto() {
        return this.auto;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setFriendIcon(String friendIcon) {
        this.friendIcon = friendIcon;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setFriendIm(Integer friendIm) {
        this.friendIm = friendIm;
    }

    public void setFriendNickName(String friendNickName) {
        this.friendNickName = friendNickName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRelNum(UserRelNumberBean relNum) {
        this.relNum = relNum;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
