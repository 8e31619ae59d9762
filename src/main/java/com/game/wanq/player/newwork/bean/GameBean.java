/*
 * Holds one game's library entry as a serializable bean: identity and store details, descriptive
 * text and media, subscription and activity counts, per-aspect scores, and lists of labels and
 * comments. Every field has a plain getter and setter with no validation or derived values, so the
 * overall score is stored separately from the three aspect scores and is not computed from them.
 * item_type starts at 1, while every other field starts at its Java default. toString covers all
 * fields except item_type.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏库详情
 */
public class GameBean implements Serializable {

    private String pid;
    private String name;
    private String icon;
    private double score;
    /**
     * size is a free string, not a number, so it cannot be compared or summed without parsing.
     */
    private String size;
    private String manufacturerPid;
    private String manufacturerName;
    /**
     * istj and istjforum are int flags; unset, they read 0.
     */
    private int istj;
    private int istjforum;
    /**
     * The media references topimg, video, detailimg, url and image are plain strings; nothing here
     * checks that they hold valid addresses.
     */
    private String topimg;
    private String video;
    private String detailimg;
    private String url;
    private String pkgname;
    private String intro;
    private String content;
    private String version;
    /**
     * version and the update time are kept as unparsed strings, so ordering by either depends on
     * the caller's format.
     */
    private String updatetime;
    /**
     * An unset subscribe reads 0, which matches the not-subscribed value in its comment.
     */
    private int subscribe;//0=未订阅  1=已订阅
    /**
     * These counters are overwritten by their setters and never incremented here, so each mirrors
     * the last value supplied, for example 0 if it was never set.
     */
    private int downloadNum;//下载量
    private int installNum;//安装量
    private int commentNum;//评论量
    private int stagesNum;//赛事
    private int forumNum;//圈子量
    private int subscribeNum;//关注数
    /**
     * Both lists are null until set, and the getters hand back the very list stored, so adding to
     * a returned list changes this bean's contents.
     */
    private List<LabelBean> labelList;
    private List<CommentBean> commentList;
    private int userCollectionStatus;//0==未评论 1==已评论
    /**
     * type, cstype and status are bare int codes with no constants defined here; unset, each reads
     * 0.
     */
    private int type;
    private int sort;//排序
    /**
     * The three aspect scores are doubles with no scale enforced; each setter stores the value
     * exactly as passed.
     */
    private double controllerScore;//操作评分
    private double gameScore;//游戏评分
    private double imageScore;//画面评分
    /**
     * goodScore and ungoodScore are ints while the aspect scores are doubles, so mixing them in
     * arithmetic promotes the result to double.
     */
    private int goodScore;//好评
    private int ungoodScore;//差评
    private int cstype;
    private String image;
    private int status;
    /**
     * The only field given an initial value: a new GameBean reports item_type 1 rather than 0
     * until setItem_type changes it.
     */
    private int item_type=1;
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getManufacturerPid() {
        return manufacturerPid;
    }

    public void setManufacturerPid(String manufacturerPid) {
        this.manufacturerPid = manufacturerPid;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public int getIstj() {
        return istj;
    }

    public void setIstj(int istj) {
        this.istj = istj;
    }

    public int getIstjforum() {
        return istjforum;
    }

    public void setIstjforum(int istjforum) {
        this.istjforum = istjforum;
    }

    public String getTopimg() {
        return topimg;
    }

    public void setTopimg(String topimg) {
        this.topimg = topimg;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getDetailimg() {
        return detailimg;
    }

    public void setDetailimg(String detailimg) {
        this.detailimg = detailimg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPkgname() {
        return pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public int getInstallNum() {
        return installNum;
    }

    public void setInstallNum(int installNum) {
        this.installNum = installNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getStagesNum() {
        return stagesNum;
    }

    public void setStagesNum(int stagesNum) {
        this.stagesNum = stagesNum;
    }

    public int getForumNum() {
        return forumNum;
    }

    public void setForumNum(int forumNum) {
        this.forumNum = forumNum;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public int getUserCollectionStatus() {
        return userCollectionStatus;
    }

    public void setUserCollectionStatus(int userCollectionStatus) {
        this.userCollectionStatus = userCollectionStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public double getControllerScore() {
        return controllerScore;
    }

    public void setControllerScore(double controllerScore) {
        this.controllerScore = controllerScore;
    }

    public double getGameScore() {
        return gameScore;
    }

    public void setGameScore(double gameScore) {
        this.gameScore = gameScore;
    }

    public double getImageScore() {
        return imageScore;
    }

    public void setImageScore(double imageScore) {
        this.imageScore = imageScore;
    }

    public int getGoodScore() {
        return goodScore;
    }

    public void setGoodScore(int goodScore) {
        this.goodScore = goodScore;
    }

    public int getUngoodScore() {
        return ungoodScore;
    }

    public void setUngoodScore(int ungoodScore) {
        this.ungoodScore = ungoodScore;
    }

    public int getCstype() {
        return cstype;
    }

    public void setCstype(int cstype) {
        this.cstype = cstype;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    /**
     * Prints fields in declaration order with strings quoted; the two lists print through their
     * own toString, or null if unset, and item_type is left out.
     */
    @Override
    public String toString() {
        return "GameBean{" +
                "pid='" + pid + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", score=" + score +
                ", size='" + size + '\'' +
                ", manufacturerPid='" + manufacturerPid + '\'' +
                ", manufacturerName='" + manufacturerName + '\'' +
                ", istj=" + istj +
                ", istjforum=" + istjforum +
                ", topimg='" + topimg + '\'' +
                ", video='" + video + '\'' +
                ", detailimg='" + detailimg + '\'' +
                ", url='" + url + '\'' +
                ", pkgname='" + pkgname + '\'' +
                ", intro='" + intro + '\'' +
                ", content='" + content + '\'' +
                ", version='" + version + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", subscribe=" + subscribe +
                ", downloadNum=" + downloadNum +
                ", installNum=" + installNum +
                ", commentNum=" + commentNum +
                ", stagesNum=" + stagesNum +
                ", forumNum=" + forumNum +
                ", subscribeNum=" + subscribeNum +
                ", labelList=" + labelList +
                ", commentList=" + commentList +
                ", userCollectionStatus=" + userCollectionStatus +
                ", type=" + type +
                ", sort=" + sort +
                ", controllerScore=" + controllerScore +
                ", gameScore=" + gameScore +
                ", imageScore=" + imageScore +
                ", goodScore=" + goodScore +
                ", ungoodScore=" + ungoodScore +
                ", cstype=" + cstype +
                ", image='" + image + '\'' +
                ", status=" + status +
                '}';
    }
}
