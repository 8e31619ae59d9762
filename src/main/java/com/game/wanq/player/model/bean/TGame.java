/*
 * Serializable game record with many optional parts: basic identity, store details, counters,
 * label and comment lists, and rating scores. Eight constructors each fill a different subset, and
 * every field a constructor skips stays null, so readers must null-check any field their source
 * did not set. The constructors that take a primitive double score always leave score non-null,
 * while those that take a Double may store null.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：游戏类表Bean
 */

public class TGame implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String name;
    public String icon;
    /**
     * score is a boxed Double kept apart from gameScore, controllerScore and imageScore; no
     * constructor derives one from the others.
     */
    public Double score;
    public String intro;

    public Integer type;
    public Integer cstype;
    public Integer sort;
    public String pkgname;
    public String size;
    public String manufacturerPid;
    public String manufacturerName;
    public Integer istj;
    public Integer istjforum;
    public String topimg;
    public String video;
    public String detailimg;
    public String url;
    public String content;
    public String version;
    public String updatetime;
    public Integer subscribe;
    public Integer downloadNum;//下载量
    public Integer installNum;//安装量
    public Integer commentNum;//评论量
    public Integer stagesNum;//新闻量
    public Integer forumNum;//贴子数量
    public Integer subscribeNum;//预约数量
    /**
     * Both lists hold the caller's references. Only the thirty-four-argument and eight-argument
     * constructors set labelList, and only the thirty-four-argument one sets commentList.
     */
    public List<TLabel> labelList;
    public List<TComment> commentList;
    public Integer userCollectionStatus;//用户是否收藏
    //游戏评分相关
    public Double controllerScore;//操控评分
    public Double gameScore;//游戏性评分
    public Double imageScore;//画面评分
    public Integer goodScore;//好评
    public Integer ungoodScore;//差评

    /**
     * Leaves score and all counters null. manufacturerName is the fourth parameter, ahead of
     * topimg and pkgname, which differs from field order.
     */
    public TGame(String pid, String name, String icon, String manufacturerName, String topimg, String pkgname, String url, String intro, String content) {
        this.pid = pid;
        this.name = name;
        this.icon = icon;
        this.manufacturerName = manufacturerName;
        this.topimg = topimg;
        this.pkgname = pkgname;
        this.url = url;
        this.intro = intro;
        this.content = content;
    }

    /**
     * Sets every instance field except cstype and sort. installNum is passed before downloadNum,
     * the reverse of field order, and because both are Integer a swapped pair still compiles.
     */
    public TGame(Integer type, String pid, String name, String pkgname, String icon, Double score, String size, String manufacturerPid, String manufacturerName, Integer istj, Integer istjforum, String topimg, String video, String detailimg, String url, String intro, String content, String version, String updatetime, Integer subscribe, Integer installNum, Integer downloadNum, Integer commentNum, Integer stagesNum, Integer forumNum, Integer subscribeNum, List<TLabel> labelList, List<TComment> commentList, Integer userCollectionStatus, Double controllerScore, Double gameScore, Double imageScore, Integer goodScore, Integer ungoodScore) {
        this.type = type;
        this.pid = pid;
        this.name = name;
        this.pkgname = pkgname;
        this.icon = icon;
        this.score = score;
        this.size = size;
        this.manufacturerPid = manufacturerPid;
        this.manufacturerName = manufacturerName;
        this.istj = istj;
        this.istjforum = istjforum;
        this.topimg = topimg;
        this.video = video;
        this.detailimg = detailimg;
        this.url = url;
        this.intro = intro;
        this.content = content;
        this.version = version;
        this.updatetime = updatetime;
        this.subscribe = subscribe;
        this.downloadNum = downloadNum;
        this.installNum = installNum;
        this.commentNum = commentNum;
        this.stagesNum = stagesNum;
        this.forumNum = forumNum;
        this.subscribeNum = subscribeNum;
        this.labelList = labelList;
        this.commentList = commentList;
        this.userCollectionStatus = userCollectionStatus;
        this.controllerScore = controllerScore;
        this.gameScore = gameScore;
        this.imageScore = imageScore;
        this.goodScore = goodScore;
        this.ungoodScore = ungoodScore;
    }

    /**
     * Sets pid, name, icon, a boxed score that may be null, url and pkgname; every counter and
     * list stays null.
     */
    public TGame(String pid, String name, String icon, Double score, String url, String pkgname) {
        this.pid = pid;
        this.name = name;
        this.icon = icon;
        this.score = score;
        this.url = url;
        this.pkgname = pkgname;
    }

    /**
     * The only constructor that sets cstype and sort; both, like type, are nullable Integers.
     */
    public TGame(Integer type, String pid, Integer cstype, String name, String icon, Double score, String intro,
                 Integer sort) {
        this.type = type;
        this.pid = pid;
        this.cstype = cstype;
        this.name = name;
        this.icon = icon;
        this.score = score;
        this.intro = intro;
        this.sort = sort;
    }

    /**
     * The primitive double autoboxes, so passing 4.5 stores Double 4.5 and score is never null;
     * intro and url stay null.
     */
    public TGame(String pid, String name, String icon, double score, String manufacturerName) {
        this.pid = pid;
        this.name = name;
        this.icon = icon;
        this.score = score;
        this.manufacturerName = manufacturerName;
    }

    /**
     * Same as the five-argument form without manufacturerName, which stays null.
     */
    public TGame(String pid, String name, String icon, double score) {
        this.pid = pid;
        this.name = name;
        this.icon = icon;
        this.score = score;
    }

    /**
     * Stores labelList by reference. Here pkgname comes before score, while the six-argument form
     * puts score before url and pkgname.
     */
    public TGame(String pid, String name, String icon, String pkgname, double score, String manufacturerName, String url, List<TLabel> labelList) {
        this.pid = pid;
        this.name = name;
        this.icon = icon;
        this.pkgname = pkgname;
        this.score = score;
        this.manufacturerName = manufacturerName;
        this.url = url;
        this.labelList = labelList;
    }

    /**
     * Sets only pid, name and icon; unlike the double forms, it leaves score null.
     */
    public TGame(String pid, String name, String icon) {
        this.pid = pid;
        this.name = name;
        this.icon = icon;
    }
}
