/*
 * Carries one carousel banner item: its pid, media and old media values, a display image, a title,
 * a jump URL, and int flags for type, main display, jump kind and deletion. It is plain data with
 * getters, setters and a toString that lists all ten fields. No method checks or converts any
 * value.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * app轮播图实体类
 */
public class AppBannerBean implements Serializable {

    /**
     * Fixed at 1 so a serialized instance still reads back after fields change; fields missing
     * from the stream keep their defaults, and fields the class no longer has are skipped.
     */
    private static final long serialVersionUID = 1L;
    private int isDel;
    private String media;
    private String oldmedia;
    private String pid;
    private String showImage;
    /**
     * The int fields isDel, showMain, skipType and type read 0 until set; nothing here gives any
     * value a meaning.
     */
    private int showMain;
    private int skipType;
    private String skipUrl;
    private String title;
    private int type;

    public int getIsDel() {
        return isDel;
    }

    public String getMedia() {
        return media;
    }

    public String getOldmedia() {
        return oldmedia;
    }

    public String getPid() {
        return pid;
    }

    public String getShowImage() {
        return showImage;
    }

    public int getShowMain() {
        return showMain;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setOldmedia(String oldmedia) {
        this.oldmedia = oldmedia;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShowImage(String showImage) {
        this.showImage = showImage;
    }

    public void setShowMain(int showMain) {
        this.showMain = showMain;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AppBannerBean{" +
                "pid='" + pid + '\'' +
                ", type=" + type +
                ", media='" + media + '\'' +
                ", showMain=" + showMain +
                ", title='" + title + '\'' +
                ", skipType=" + skipType +
                ", skipUrl='" + skipUrl + '\'' +
                ", isDel=" + isDel +
                ", oldmedia='" + oldmedia + '\'' +
                ", showImage='" + showImage + '\'' +
                '}';
    }

    /**
     * Static accessor for the constant above; it always returns 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
