/*
 * Describes one listed item: its id, name, int type, image, category and time, plus media (URL and
 * length), a double score, and the owner both as a userId string and as a nested UserInfoBean. It
 * also holds team text, a nested UserYueNumberBean and TeamCountBean, a label list and int
 * counters. Each field sits behind a plain getter and setter. Nested beans and the list are stored
 * by reference, so edits made through a getter change this object too. Writing an instance with
 * Java serialization also needs every non-null nested bean and label to be serializable; otherwise
 * NotSerializableException is thrown.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

public class SItemBean implements Serializable {

    private String id;
    private String name;
    private int type;
    private String image;
    private String category;
    private String time;
    private String mediaUrl;
    private int mediaLength;
    /**
     * A double, so toString prints it in Java's double form: 4.5 shows as score=4.5, and an unset
     * score as score=0.0.
     */
    private double score;
    /**
     * userId and user are separate fields; nothing here keeps them in agreement.
     */
    private String userId;
    /**
     * Held as text, not as a number, so callers must parse it themselves; teamCount is a separate
     * nested bean.
     */
    private String teamUserNum;
    private String teamGame;
    private UserInfoBean user;
    private UserYueNumberBean userNumber;
    private TeamCountBean teamCount;
    private int plNumber;
    private int showNumber;
    /**
     * Null until setLabelList is called, and getLabelList returns the stored list itself.
     */
    private List<LabelBean> labelList;
    private String team;
    /**
     * Boxed, so getIm returns null until setIm is called, unlike the int counters, which start at
     * 0.
     */
    private Integer im;

    public Integer getIm() {
        return im;
    }

    public void setIm(Integer im) {
        this.im = im;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    @Override
    public String toString() {
        return "SItemBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", image='" + image + '\'' +
                ", category='" + category + '\'' +
                ", time='" + time + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", mediaLength=" + mediaLength +
                ", score=" + score +
                ", userId='" + userId + '\'' +
                ", teamUserNum='" + teamUserNum + '\'' +
                ", teamGame='" + teamGame + '\'' +
                ", user=" + user +
                ", userNumber=" + userNumber +
                ", teamCount=" + teamCount +
                ", labelList=" + labelList +
                ", plNumber=" + plNumber +
                ", showNumber=" + showNumber +
                '}';
    }

    public String getCategory() {
        return this.category;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public List<LabelBean> getLabelList() {
        return this.labelList;
    }

    public int getMediaLength() {
        return this.mediaLength;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public String getName() {
        return this.name;
    }

    public int getPlNumber() {
        return this.plNumber;
    }

    public double getScore() {
        return this.score;
    }

    public int getShowNumber() {
        return this.showNumber;
    }

    public String getTeamGame() {
        return this.teamGame;
    }

    public String getTeamUserNum() {
        return this.teamUserNum;
    }

    public TeamCountBean getTeamCount() {
        return this.teamCount;
    }

    public String getTime() {
        return this.time;
    }

    public int getType() {
        return this.type;
    }

    public String getUserId() {
        return this.userId;
    }

    public UserInfoBean getUser() {
        return this.user;
    }

    public UserYueNumberBean getUserNumber() {
        return this.userNumber;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public void setMediaLength(int mediaLength) {
        this.mediaLength = mediaLength;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlNumber(int plNumber) {
        this.plNumber = plNumber;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setShowNumber(int showNumber) {
        this.showNumber = showNumber;
    }

    public void setTeamGame(String teamGame) {
        this.teamGame = teamGame;
    }

    public void setTeamUserNum(String teamUserNum) {
        this.teamUserNum = teamUserNum;
    }

    public void setTeamCount(TeamCountBean teamCount) {
        this.teamCount = teamCount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUserNumber(UserYueNumberBean userNumber) {
        this.userNumber = userNumber;
    }

    /**
     * Leaves every field at its default: null for references, 0 for ints and 0.0 for score.
     */
    public SItemBean() {
    }
}
