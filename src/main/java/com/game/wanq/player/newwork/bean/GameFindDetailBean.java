/*
 * Holds one entry opened from the game or league libraries that, per the class comment, is neither
 * a comment nor a game, as a serializable bean. All fields are public and also have getters and
 * setters, so code may read or write them directly and the accessors add nothing beyond that.
 * Numeric fields use boxed Integer and Double, so each starts as null rather than 0. toString
 * prints every field.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：游戏库 联盟库等那些点进去的详情 非评论 也非游戏
 */
public class GameFindDetailBean implements Serializable {

    public String pid;
    /**
     * type and px are boxed and can be null; unboxing getType() or getPx() into an int while unset
     * throws NullPointerException.
     */
    public Integer type;
    public String typeObjid;
    public String pkgname;
    public String gameFindPid;
    public String title;
    public Integer px;
    public String typeObjname;
    public String typeObjicon;
    /**
     * This field's accessors are named getmLabel and setmLabel, with the lowercase m kept after
     * get and set.
     */
    public String mLabel;
    /**
     * A nullable Double, so a missing score reads null, which is distinct from a score of 0.0.
     */
    public Double typeObjscore;
    public String typeObjurl;
    /**
     * showType is a String here, unlike the int showType in ForumDetailBean, so the two cannot be
     * compared without conversion.
     */
    public String showType;
    public String image;
    /**
     * oldimage is stored apart from image; nothing here copies one into the other.
     */
    public String oldimage;
    /**
     * Null until set, and getLabelList returns that same list reference rather than a copy.
     */
    public List<LabelBean> labelList;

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

    public String getTypeObjid() {
        return typeObjid;
    }

    public void setTypeObjid(String typeObjid) {
        this.typeObjid = typeObjid;
    }

    public String getPkgname() {
        return pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getGameFindPid() {
        return gameFindPid;
    }

    public void setGameFindPid(String gameFindPid) {
        this.gameFindPid = gameFindPid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPx() {
        return px;
    }

    public void setPx(Integer px) {
        this.px = px;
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

    public String getmLabel() {
        return mLabel;
    }

    public void setmLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public Double getTypeObjscore() {
        return typeObjscore;
    }

    public void setTypeObjscore(Double typeObjscore) {
        this.typeObjscore = typeObjscore;
    }

    public String getTypeObjurl() {
        return typeObjurl;
    }

    public void setTypeObjurl(String typeObjurl) {
        this.typeObjurl = typeObjurl;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOldimage() {
        return oldimage;
    }

    public void setOldimage(String oldimage) {
        this.oldimage = oldimage;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    @Override
    public String toString() {
        return "GameFindDetailBean{" +
                "pid='" + pid + '\'' +
                ", type=" + type +
                ", typeObjid='" + typeObjid + '\'' +
                ", pkgname='" + pkgname + '\'' +
                ", gameFindPid='" + gameFindPid + '\'' +
                ", title='" + title + '\'' +
                ", px=" + px +
                ", typeObjname='" + typeObjname + '\'' +
                ", typeObjicon='" + typeObjicon + '\'' +
                ", mLabel='" + mLabel + '\'' +
                ", typeObjscore=" + typeObjscore +
                ", typeObjurl='" + typeObjurl + '\'' +
                ", showType='" + showType + '\'' +
                ", image='" + image + '\'' +
                ", oldimage='" + oldimage + '\'' +
                ", labelList=" + labelList +
                '}';
    }
}
