/*
 * Carries one match entry as a Serializable bean of independent fields with plain accessors. It
 * keeps current image fields beside a second set of old image fields, and holds team counts and an
 * end flag as ints. No method checks or relates values, so limits such as the team counts are left
 * to the code that fills the bean.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class MatchIntoBean implements Serializable {

    private String pid;  //主键
    private String matchGameId;
    private String title;  //标题
    /**
     * image, imageList and imageTips are each a single string. This class doesn't split, join or
     * count their contents.
     */
    private String image;
    private String imageList;
    private String imageTips;
    private String typeIntro;
    /**
     * startTime, endTime and rgistEndTime are stored as text, and no order between them is
     * checked.
     */
    private String startTime;
    private String endTime;
    private String rgistEndTime;
    /**
     * needTeamNumber and inTeamNumber are primitive ints that default to 0. Nothing keeps
     * inTeamNumber at or below needTeamNumber, so, for example, needTeamNumber 8 with inTeamNumber
     * 9 is stored as set.
     */
    private int needTeamNumber;
    private int inTeamNumber;
    private String content;
    private String nowTeamPid;
    /**
     * As an int, isOver defaults to 0, so a bean built without setIsOver reads as not ended.
     * Values other than 0 and 1 are stored unchanged.
     */
    private int isOver;  //是否结束 1 ，结束 0 没结束
    /**
     * The old image fields are separate strings held beside image, imageList and imageTips.
     * Setting one set never changes the other.
     */
    private String oldimage;
    private String oldimagelist;
    private String oldimagetips;
    private String matchGameName;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getMatchGameId() {
        return matchGameId;
    }

    public void setMatchGameId(String matchGameId) {
        this.matchGameId = matchGameId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getImageTips() {
        return imageTips;
    }

    public void setImageTips(String imageTips) {
        this.imageTips = imageTips;
    }

    public String getTypeIntro() {
        return typeIntro;
    }

    public void setTypeIntro(String typeIntro) {
        this.typeIntro = typeIntro;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRgistEndTime() {
        return rgistEndTime;
    }

    public void setRgistEndTime(String rgistEndTime) {
        this.rgistEndTime = rgistEndTime;
    }

    public int getNeedTeamNumber() {
        return needTeamNumber;
    }

    public void setNeedTeamNumber(int needTeamNumber) {
        this.needTeamNumber = needTeamNumber;
    }

    public int getInTeamNumber() {
        return inTeamNumber;
    }

    public void setInTeamNumber(int inTeamNumber) {
        this.inTeamNumber = inTeamNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNowTeamPid() {
        return nowTeamPid;
    }

    public void setNowTeamPid(String nowTeamPid) {
        this.nowTeamPid = nowTeamPid;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public String getOldimage() {
        return oldimage;
    }

    public void setOldimage(String oldimage) {
        this.oldimage = oldimage;
    }

    public String getOldimagelist() {
        return oldimagelist;
    }

    public void setOldimagelist(String oldimagelist) {
        this.oldimagelist = oldimagelist;
    }

    public String getOldimagetips() {
        return oldimagetips;
    }

    public void setOldimagetips(String oldimagetips) {
        this.oldimagetips = oldimagetips;
    }

    public String getMatchGameName() {
        return matchGameName;
    }

    public void setMatchGameName(String matchGameName) {
        this.matchGameName = matchGameName;
    }

    /**
     * Lists every field in declaration order. Ints print bare, and strings print in single quotes,
     * with 'null' for unset ones.
     */
    @Override
    public String toString() {
        return "MatchIntoBean{" +
                "pid='" + pid + '\'' +
                ", matchGameId='" + matchGameId + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", imageList='" + imageList + '\'' +
                ", imageTips='" + imageTips + '\'' +
                ", typeIntro='" + typeIntro + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", rgistEndTime='" + rgistEndTime + '\'' +
                ", needTeamNumber=" + needTeamNumber +
                ", inTeamNumber=" + inTeamNumber +
                ", content='" + content + '\'' +
                ", nowTeamPid='" + nowTeamPid + '\'' +
                ", isOver=" + isOver +
                ", oldimage='" + oldimage + '\'' +
                ", oldimagelist='" + oldimagelist + '\'' +
                ", oldimagetips='" + oldimagetips + '\'' +
                ", matchGameName='" + matchGameName + '\'' +
                '}';
    }
}
