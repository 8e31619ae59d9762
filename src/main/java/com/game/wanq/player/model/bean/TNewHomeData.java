/*
 * Holds one item of a home discovery list. It carries the game shown, one user comment with the
 * commenter's id, nickname and avatar, a like flag and a comment count. It also holds an image, a
 * score, an intro and four free-text tips. Everything is filled by the one constructor.
 */
package com.game.wanq.player.model.bean;

/**
 * 新发现列表数据封装
 */
public class TNewHomeData {
    public String pid;//列表内容主键id
    public String listPid;//标题主键id
    public String gamePid;//游戏Pid
    public String gameName;//游戏名称
    public String commentPid;//评论主键
    public String userIcon;//用户头像
    public String userComment;//评论内容
    public String gameIcon;//游戏icon
    public String uid;//用户id
    public String userNickName;//用户昵称
    public Integer istj;//是否已点赞（1已点赞,0未点赞）
    public String image;//列表模块图片
    public String intro;
    public Double score;
    public String tips1;
    public String tips2;
    public String tips3;
    public String tips4;
    /**
     * The default of 0 is always overwritten by the constructor argument, which may be null.
     */
    public Integer commentNum = 0;

    /**
     * Argument order differs from field order. After commentPid come image, the four tips, score
     * and intro, and gameIcon and istj come last, so check positions when adding a call.
     */
    public TNewHomeData(String pid, String listPid, String gamePid, String gameName, String commentPid, String image,
                        String tips1,  String tips2,String tips3,String tips4,
                        Double score, String intro,String userIcon, String userComment,String uid,String userNickName,Integer commentNum, String gameIcon,Integer istj) {
        this.pid = pid;
        this.listPid = listPid;
        this.gamePid = gamePid;
        this.gameName = gameName;
        this.commentPid = commentPid;
        this.image = image;
        this.tips1 = tips1;
        this.tips2 = tips2;
        this.tips3 = tips3;
        this.tips4 = tips4;
        this.score = score;
        this.intro = intro;
        this.userIcon = userIcon;
        this.userComment = userComment;
        this.uid = uid;
        this.userNickName = userNickName;
        this.commentNum = commentNum;
        this.gameIcon = gameIcon;
        this.istj = istj;
    }
}
