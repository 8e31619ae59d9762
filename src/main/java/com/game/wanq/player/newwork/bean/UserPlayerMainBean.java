/*
 * Holds one entry built from an id, a type object id and name, tags, a px value, a VideoBean
 * payload, a layout type and a list of UserRecommendBean entries. It is a mutable serializable
 * holder filled through setters. toString prints the nested video and the recommendation list
 * through their own toString.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

public class UserPlayerMainBean implements Serializable {

    private String pid ;
    private String typeObjid;
    private String typeObjname;
    private String tags;
    /**
     * Boxed, so px is null until set and must be checked before it is unboxed.
     */
    private Integer px;
    private VideoBean itemData;
    /**
     * Defaults to 1 rather than Java's default of 0, so a bean that never gets setLayoutType still
     * reports layout type 1.
     */
    private int layoutType=1;
    /**
     * Stored and returned by reference: the list handed to setUserRecommendBeans is the same
     * object that getUserRecommendBeans gives back.
     */
    private List<UserRecommendBean> userRecommendBeans;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public Integer getPx() {
        return px;
    }

    public void setPx(Integer px) {
        this.px = px;
    }

    public VideoBean getItemData() {
        return itemData;
    }

    public void setItemData(VideoBean itemData) {
        this.itemData = itemData;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public List<UserRecommendBean> getUserRecommendBeans() {
        return userRecommendBeans;
    }

    public void setUserRecommendBeans(List<UserRecommendBean> userRecommendBeans) {
        this.userRecommendBeans = userRecommendBeans;
    }

    @Override
    public String toString() {
        return "UserPlayerMainBean{" +
                "pid='" + pid + '\'' +
                ", typeObjid='" + typeObjid + '\'' +
                ", typeObjname='" + typeObjname + '\'' +
                ", tags='" + tags + '\'' +
                ", px=" + px +
                ", itemData=" + itemData +
                ", layoutType=" + layoutType +
                ", userRecommendBeans=" + userRecommendBeans +
                '}';
    }
}
