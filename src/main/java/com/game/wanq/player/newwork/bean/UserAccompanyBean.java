/*
 * Holds one accompany listing for a user: role name, specialty, one-, two- and three-hour prices,
 * an original price, an image, timestamps and a state. It also holds a list of further listings of
 * the same type and a UserAccompanyCountBean of aggregate figures. Every field is public and also
 * has a getter and setter, so callers can read or write either way with the same effect. toString
 * walks the whole structure and prints each nested listing and the count bean through their own
 * toString.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

public class UserAccompanyBean implements Serializable {
    /**
     * Public and mutable, so any caller can change a field directly without going through the
     * setter, and neither path validates the value.
     */
    public  String pid;
    public String agid;
    public String agaid;
    public String agpid;

    public String roleName;
    public String goodAt;
    /**
     * The prices are boxed Doubles that stay null until set. Arithmetic on them, such as comparing
     * oneHour with originalPrice, unboxes them and throws NullPointerException if either one is
     * null.
     */
    public Double oneHour;
    public Double twoHour;
    public Double threeHour;
    public Double originalPrice;
    public String uid;
    public String image;
    public String createTime;
    public String updateTime;
    /**
     * Boxed, so an unset state is null rather than 0 and needs a null check before it is switched
     * on or compared.
     */
    public Integer state;
    /**
     * Nests the same type, so a listing can carry other listings. The chain must not lead back to
     * this object, because toString descends into each element and would recurse until the stack
     * overflows.
     */
    public List<UserAccompanyBean> otherTuaList;
    public UserAccompanyCountBean tuaCount;


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAgid() {
        return agid;
    }

    public void setAgid(String agid) {
        this.agid = agid;
    }

    public String getAgaid() {
        return agaid;
    }

    public void setAgaid(String agaid) {
        this.agaid = agaid;
    }

    public String getAgpid() {
        return agpid;
    }

    public void setAgpid(String agpid) {
        this.agpid = agpid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public Double getOneHour() {
        return oneHour;
    }

    public void setOneHour(Double oneHour) {
        this.oneHour = oneHour;
    }

    public Double getTwoHour() {
        return twoHour;
    }

    public void setTwoHour(Double twoHour) {
        this.twoHour = twoHour;
    }

    public Double getThreeHour() {
        return threeHour;
    }

    public void setThreeHour(Double threeHour) {
        this.threeHour = threeHour;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Returns the stored list object itself, so edits made by the caller change this bean's
     * contents.
     */
    public List<UserAccompanyBean> getOtherTuaList() {
        return otherTuaList;
    }

    public void setOtherTuaList(List<UserAccompanyBean> otherTuaList) {
        this.otherTuaList = otherTuaList;
    }

    public UserAccompanyCountBean getTuaCount() {
        return tuaCount;
    }

    public void setTuaCount(UserAccompanyCountBean tuaCount) {
        this.tuaCount = tuaCount;
    }

    @Override
    public String toString() {
        return "UserAccompanyBean{" +
                "pid='" + pid + '\'' +
                ", agid='" + agid + '\'' +
                ", agaid='" + agaid + '\'' +
                ", agpid='" + agpid + '\'' +
                ", roleName='" + roleName + '\'' +
                ", goodAt='" + goodAt + '\'' +
                ", oneHour=" + oneHour +
                ", twoHour=" + twoHour +
                ", threeHour=" + threeHour +
                ", originalPrice=" + originalPrice +
                ", uid='" + uid + '\'' +
                ", image='" + image + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", state=" + state +
                ", otherTuaList=" + otherTuaList +
                ", tuaCount=" + tuaCount +
                '}';
    }
}
