/*
 * Holds one post's data as a flat serializable bean: identifiers, flags, counters, text and media
 * references, author fields and an optional nested GameBean. Per the class comment it serves post
 * detail, the event and game libraries and the user's own posts. Each field is read and written
 * only through its own getter and setter with no checks, so any mix of values can be stored; unset
 * ints read 0 and unset references read null. toString renders every field, including the nested
 * game.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * 类描述：圈子详情 或者赛事库 游戏库 我的帖子需要
 */
public class ForumDetailBean implements Serializable{

    /**
     * Identifier strings such as pid, userid and adminId are kept as given; nothing here checks
     * their format, emptiness or uniqueness.
     */
    private String pid;
    private String userid;
    /**
     * isTop, isEssence and isOfficial are plain ints rather than booleans, so any integer fits,
     * and an unset bean reads 0 for each.
     */
    private int isTop;
    private int isEssence;
    private int isOfficial;
    private int showType;
    private int editTj;
    private int status;
    private String title;
    private int showNum;
    /**
     * The creation time is an unparsed string, so sorting or comparing posts by it depends on the
     * format the caller supplies.
     */
    private String createTime;
    private int type;
    private String typeObjid;
    private String typeObjname;
    private String typeObjicon;
    private String contentIntroText;
    private String fileId;
    private String contentIntroMedia;
    private String videoImage;
    private String content;
    private String adminId;
    /**
     * The four counters are independent ints with no lower bound and no increment logic here; each
     * setter simply overwrites the stored count, so keeping them in step with actual reactions
     * falls to the caller.
     */
    private int zanCount;
    private int caiCount;
    private int scCount;
    private int plCount;
    /**
     * Because an int defaults to 0, a bean whose from value was never set reads as the first case
     * listed in the comment beside it.
     */
    private int from;   //0表示已报名  1表示未报名  2是确权的帖子
    /**
     * videoType and videoLength are raw ints with no unit or range enforced here.
     */
    private int videoType;
    private int videoLength;
    private String playerTypePid;//赛事详情的时候需要
    private String matchPid;//赛事详情的时候需要
    private String fanUid;
    private String userIcon;
    private String userNickname;
    private String userIntro;
    /**
     * The old image and old intro-media values are stored apart from videoImage and
     * contentIntroMedia; no method here copies between the pairs, so each must be set on its own.
     */
    private String oldvideoimage;
    private String oldcontentIntroMedia;
    /**
     * Null until setGame is called; GameBean also implements Serializable, so this field's type
     * does not by itself stop this bean from being serialized.
     */
    private GameBean game;
    private String userSignTeamPid;
    private String winTeamPid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsEssence() {
        return isEssence;
    }

    public void setIsEssence(int isEssence) {
        this.isEssence = isEssence;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getEditTj() {
        return editTj;
    }

    public void setEditTj(int editTj) {
        this.editTj = editTj;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeObjid() {
        return typeObjid;
    }

    public void setTypeObjid(String typeObjid) {
        this.typeObjid = typeObjid;
    }

    public String getTypeObjname() {
        return typeObjname;
    }

    public void setTypeObjname(String typeObjname) {
        this.typeObjname = typeObjname;
    }

    public String getTypeObjicon() {
        return typeObjicon;
    }

    public void setTypeObjicon(String typeObjicon) {
        this.typeObjicon = typeObjicon;
    }

    public String getContentIntroText() {
        return contentIntroText;
    }

    public void setContentIntroText(String contentIntroText) {
        this.contentIntroText = contentIntroText;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getContentIntroMedia() {
        return contentIntroMedia;
    }

    public void setContentIntroMedia(String contentIntroMedia) {
        this.contentIntroMedia = contentIntroMedia;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getCaiCount() {
        return caiCount;
    }

    public void setCaiCount(int caiCount) {
        this.caiCount = caiCount;
    }

    public int getScCount() {
        return scCount;
    }

    public void setScCount(int scCount) {
        this.scCount = scCount;
    }

    public int getPlCount() {
        return plCount;
    }

    public void setPlCount(int plCount) {
        this.plCount = plCount;
    }

    /**
     * Returns the raw code; callers branch on its values themselves, as this class has no helper
     * for it.
     */
    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public String getPlayerTypePid() {
        return playerTypePid;
    }

    public void setPlayerTypePid(String playerTypePid) {
        this.playerTypePid = playerTypePid;
    }

    public String getMatchPid() {
        return matchPid;
    }

    public void setMatchPid(String matchPid) {
        this.matchPid = matchPid;
    }

    public String getFanUid() {
        return fanUid;
    }

    public void setFanUid(String fanUid) {
        this.fanUid = fanUid;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserIntro() {
        return userIntro;
    }

    public void setUserIntro(String userIntro) {
        this.userIntro = userIntro;
    }

    public String getOldvideoimage() {
        return oldvideoimage;
    }

    public void setOldvideoimage(String oldvideoimage) {
        this.oldvideoimage = oldvideoimage;
    }

    public String getOldcontentIntroMedia() {
        return oldcontentIntroMedia;
    }

    public void setOldcontentIntroMedia(String oldcontentIntroMedia) {
        this.oldcontentIntroMedia = oldcontentIntroMedia;
    }

    /**
     * Returns the stored GameBean reference itself, so changes made through it show up when this
     * bean is read again.
     */
    public GameBean getGame() {
        return game;
    }

    public void setGame(GameBean game) {
        this.game = game;
    }

    public String getUserSignTeamPid() {
        return userSignTeamPid;
    }

    public void setUserSignTeamPid(String userSignTeamPid) {
        this.userSignTeamPid = userSignTeamPid;
    }

    public String getWinTeamPid() {
        return winTeamPid;
    }

    public void setWinTeamPid(String winTeamPid) {
        this.winTeamPid = winTeamPid;
    }

    /**
     * Builds a one-line dump of every field in declaration order, quoting strings and printing
     * null for unset references; the game entry expands through GameBean's own toString, so the
     * output grows with that object's lists.
     */
    @Override
    public String toString() {
        return "ForumDetailBean{" +
                "pid='" + pid + '\'' +
                ", userid='" + userid + '\'' +
                ", isTop=" + isTop +
                ", isEssence=" + isEssence +
                ", isOfficial=" + isOfficial +
                ", showType=" + showType +
                ", editTj=" + editTj +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", showNum=" + showNum +
                ", createTime='" + createTime + '\'' +
                ", type=" + type +
                ", typeObjid='" + typeObjid + '\'' +
                ", typeObjname='" + typeObjname + '\'' +
                ", typeObjicon='" + typeObjicon + '\'' +
                ", contentIntroText='" + contentIntroText + '\'' +
                ", fileId='" + fileId + '\'' +
                ", contentIntroMedia='" + contentIntroMedia + '\'' +
                ", videoImage='" + videoImage + '\'' +
                ", content='" + content + '\'' +
                ", adminId='" + adminId + '\'' +
                ", zanCount=" + zanCount +
                ", caiCount=" + caiCount +
                ", scCount=" + scCount +
                ", plCount=" + plCount +
                ", from=" + from +
                ", videoType=" + videoType +
                ", videoLength=" + videoLength +
                ", playerTypePid='" + playerTypePid + '\'' +
                ", matchPid='" + matchPid + '\'' +
                ", fanUid='" + fanUid + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userNickname='" + userNickname + '\'' +
                ", userIntro='" + userIntro + '\'' +
                ", oldvideoimage='" + oldvideoimage + '\'' +
                ", oldcontentIntroMedia='" + oldcontentIntroMedia + '\'' +
                ", game=" + game +
                ", userSignTeamPid='" + userSignTeamPid + '\'' +
                ", winTeamPid='" + winTeamPid + '\'' +
                '}';
    }
}
