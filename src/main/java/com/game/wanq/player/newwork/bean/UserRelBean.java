/*
 * Carries one user-to-user relation record: the following and fan ids with their names and icons,
 * a nested UserRelNumberBean of counts, and profile text. A second group of fields holds
 * list-display state, such as a mutual-follow flag, tab and row type, pinning, sort time,
 * selection, a notification and a Hyphenate EMConversation, so one object can back a row in
 * several lists. All state is plain fields behind accessors with no checks, so any value stays
 * null, 0 or false until a caller sets it.
 */
package com.game.wanq.player.newwork.bean;

import com.hyphenate.chat.EMConversation;

import java.io.Serializable;

/**
 * Implements Serializable with no serialVersionUID, so the JVM derives the id from the class
 * shape, and adding or removing a field changes it for instances serialized earlier.
 */
public class UserRelBean implements Serializable {
    private String pid;
    private String followUid;
    /**
     * A plain int, so an unset type reads as 0 and can't be told apart from a type really set to
     * 0.
     */
    private int type;
    private String fansUid;
    /**
     * Kept as a String as supplied and never parsed here; orderTime below is a separate long that
     * nothing in this class derives from it.
     */
    private String time;
    private String followUidName;
    private String followUidIcon;
    private String fansUidName;
    private String fansUidIcon;
    /**
     * Stays null unless set, and toString then prints relNum=null in place of the nested
     * UserRelNumberBean text.
     */
    private UserRelNumberBean relNum;
    private String intro;
    private String nowPlayName;
    private int forumNum;

    /**
     * A boxed Integer, unlike the int flags around it, so it can be null; unboxing getIm() into an
     * int when it was never set throws NullPointerException.
     */
    private Integer im;//是否互相关注
    private int around;//是否在附近
    private String team;//所在战队
    private int showType;//所属列表标签
    private int layoutType;//消息列表中的行类型
    private int orderRoof;//置顶
    private long orderTime;//排序时间
    private boolean selected;//是否选中
    /**
     * Holds a single UserNotifyBean, not a list.
     */
    private UserNotifyBean userNotifyBeanLists;//通知
    /**
     * Null for rows that have none; it is the only field of the list-display group that toString
     * prints.
     */
    private EMConversation conversation;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFollowUid() {
        return followUid;
    }

    public void setFollowUid(String followUid) {
        this.followUid = followUid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFansUid() {
        return fansUid;
    }

    public void setFansUid(String fansUid) {
        this.fansUid = fansUid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFollowUidName() {
        return followUidName;
    }

    public void setFollowUidName(String followUidName) {
        this.followUidName = followUidName;
    }

    public String getFollowUidIcon() {
        return followUidIcon;
    }

    public void setFollowUidIcon(String followUidIcon) {
        this.followUidIcon = followUidIcon;
    }

    public String getFansUidName() {
        return fansUidName;
    }

    public void setFansUidName(String fansUidName) {
        this.fansUidName = fansUidName;
    }

    public String getFansUidIcon() {
        return fansUidIcon;
    }

    public void setFansUidIcon(String fansUidIcon) {
        this.fansUidIcon = fansUidIcon;
    }

    public UserRelNumberBean getRelNum() {
        return relNum;
    }

    public void setRelNum(UserRelNumberBean relNum) {
        this.relNum = relNum;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNowPlayName() {
        return nowPlayName;
    }

    public void setNowPlayName(String nowPlayName) {
        this.nowPlayName = nowPlayName;
    }

    public int getForumNum() {
        return forumNum;
    }

    public void setForumNum(int forumNum) {
        this.forumNum = forumNum;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public Integer getIm() {
        return im;
    }

    public void setIm(Integer im) {
        this.im = im;
    }

    public int getAround() {
        return around;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getOrderRoof() {
        return orderRoof;
    }

    public void setOrderRoof(int orderRoof) {
        this.orderRoof = orderRoof;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public UserNotifyBean getUserNotifyBeanLists() {
        return userNotifyBeanLists;
    }

    public void setUserNotifyBeanLists(UserNotifyBean userNotifyBeanLists) {
        this.userNotifyBeanLists = userNotifyBeanLists;
    }

    @Override
    public String toString() {
        // Prints the relation fields, relNum and conversation, but not im, team, showType,
        // orderRoof, orderTime, selected or the notification; for example, followUid "a" with a
        // relNum whose followNumber is 3 gives followUid='a' and
        // relNum=UserRelNumberBean{followNumber=3, ...}.
        return "UserRelBean{" +
                "pid='" + pid + '\'' +
                ", followUid='" + followUid + '\'' +
                ", type=" + type +
                ", fansUid='" + fansUid + '\'' +
                ", time='" + time + '\'' +
                ", followUidName='" + followUidName + '\'' +
                ", followUidIcon='" + followUidIcon + '\'' +
                ", fansUidName='" + fansUidName + '\'' +
                ", fansUidIcon='" + fansUidIcon + '\'' +
                ", relNum=" + relNum +
                ", intro='" + intro + '\'' +
                ", nowPlayName='" + nowPlayName + '\'' +
                ", forumNum=" + forumNum +
                ", conversation=" + conversation +
                '}';
    }
}
