/*
 * Describes one video post: ids, title, images, intro and counts, the flat gid, gname, gicon,
 * gscore and gvideo fields, nested GameBean, UserInfoBean and UserYueNumberBean objects, a
 * CommentBean list, three LABEL_ flags, creation time and length. The flat g-fields and the nested
 * game, commentNum and commentList, and zanCount and userNumber are each set separately, and
 * nothing here keeps one pair in step. Except videoLength, every numeric field is boxed and so may
 * be null.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so the nested game, user and userNumber
 * objects and each CommentBean in commentList are written along with the video; with no
 * serialVersionUID, any field change alters the derived id.
 */
public class VideoBean implements Serializable{
    private String pid;
    private Integer type;
    private String title;
    private String gid;
    private String gname;
    private String gicon;
    /**
     * A Double rather than a double, so a missing score stays null, and unboxing it for arithmetic
     * throws NullPointerException.
     */
    private Double gscore;
    private String gvideo;
    private String image;
    private String imageAll;
    private String intro;
    private Integer zanCount;
    private Integer froms;
    private String userId;
    private String state;
    private Integer plNumber;
    private GameBean game;
    private UserInfoBean user;
    private UserYueNumberBean userNumber;
    /**
     * Set on its own and not computed from commentList, so a list holding 2 comments can sit
     * beside a commentNum of 10.
     */
    private Integer commentNum;
    /**
     * setCommentList stores the caller's list reference without copying, so later changes made
     * through that reference show up here.
     */
    private List<CommentBean> commentList;
    /**
     * The three LABEL_ fields keep their upper-case names in the accessors, such as getLABEL_VIP,
     * and are nullable Integers.
     */
    private Integer LABEL_VIP;
    private Integer LABEL_ENTER;
    private Integer LABEL_OKAMI;
    private String createTime;
    /**
     * The only primitive numeric field, so an unset length reads as 0 rather than null.
     */
    private int videoLength;
    private Integer showNumber;

    public Integer getLABEL_VIP() {
        return LABEL_VIP;
    }

    public void setLABEL_VIP(Integer LABEL_VIP) {
        this.LABEL_VIP = LABEL_VIP;
    }

    public Integer getLABEL_ENTER() {
        return LABEL_ENTER;
    }

    public void setLABEL_ENTER(Integer LABEL_ENTER) {
        this.LABEL_ENTER = LABEL_ENTER;
    }

    public Integer getLABEL_OKAMI() {
        return LABEL_OKAMI;
    }

    public void setLABEL_OKAMI(Integer LABEL_OKAMI) {
        this.LABEL_OKAMI = LABEL_OKAMI;
    }

    public Integer getShowNumber() {
        return showNumber;
    }

    public void setShowNumber(Integer showNumber) {
        this.showNumber = showNumber;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGicon() {
        return gicon;
    }

    public void setGicon(String gicon) {
        this.gicon = gicon;
    }

    public Double getGscore() {
        return gscore;
    }

    public void setGscore(Double gscore) {
        this.gscore = gscore;
    }

    public String getGvideo() {
        return gvideo;
    }

    public void setGvideo(String gvideo) {
        this.gvideo = gvideo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageAll() {
        return imageAll;
    }

    public void setImageAll(String imageAll) {
        this.imageAll = imageAll;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Integer getZanCount() {
        return zanCount;
    }

    public void setZanCount(Integer zanCount) {
        this.zanCount = zanCount;
    }

    public Integer getFroms() {
        return froms;
    }

    public void setFroms(Integer froms) {
        this.froms = froms;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getPlNumber() {
        return plNumber;
    }

    public void setPlNumber(Integer plNumber) {
        this.plNumber = plNumber;
    }

    public GameBean getGame() {
        return game;
    }

    public void setGame(GameBean game) {
        this.game = game;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public UserYueNumberBean getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(UserYueNumberBean userNumber) {
        this.userNumber = userNumber;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    @Override
    public String toString() {
        // Embeds game, user, userNumber and each CommentBean through their own toString, so one
        // video with many comments yields a long string; a null commentList prints
        // commentList=null and an empty one prints commentList=[].
        return "VideoBean{" +
                "pid='" + pid + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", gid='" + gid + '\'' +
                ", gname='" + gname + '\'' +
                ", gicon='" + gicon + '\'' +
                ", gscore=" + gscore +
                ", gvideo='" + gvideo + '\'' +
                ", image='" + image + '\'' +
                ", imageAll='" + imageAll + '\'' +
                ", intro='" + intro + '\'' +
                ", zanCount=" + zanCount +
                ", froms=" + froms +
                ", userId='" + userId + '\'' +
                ", state='" + state + '\'' +
                ", plNumber=" + plNumber +
                ", game=" + game +
                ", user=" + user +
                ", userNumber=" + userNumber +
                ", commentNum=" + commentNum +
                ", commentList=" + commentList +
                ", LABEL_VIP=" + LABEL_VIP +
                ", LABEL_ENTER=" + LABEL_ENTER +
                ", LABEL_OKAMI=" + LABEL_OKAMI +
                ", createTime='" + createTime + '\'' +
                ", videoLength=" + videoLength +
                ", showNumber=" + showNumber +
                '}';
    }
}
