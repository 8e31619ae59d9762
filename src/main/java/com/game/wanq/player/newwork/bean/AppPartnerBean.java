/*
 * Holds one host's personal record: pid and uid, name, sex, birthday, platform, fan count, live
 * start, ID card, native place, address, phone, emergency contact and phone, apply time and state.
 * Getters and setters pass values through unchanged, and toString lists all sixteen fields on one
 * line. Dates and times are kept as strings, so any parsing or format check falls to the caller.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * 主播个人数据接口实体类
 */
public class AppPartnerBean implements Serializable {

    /**
     * Pinned at 1 so stored or passed instances still deserialize after fields are added; the new
     * fields then read as their defaults.
     */
    private static final long serialVersionUID = 1L;
    private String address;
    private String applyTime;
    /**
     * The field keeps the brithday spelling, matched by getBrithday, setBrithday and the toString
     * label.
     */
    private String brithday;
    private String emergencyContact;
    private String emergencyPhone;
    /**
     * fans and sex are primitive ints, so an unset value reads as 0 rather than null.
     */
    private int fans;
    private String idCard;
    private String liveStart;
    private String name;
    private String nativePlace;
    private String phone;
    private String pid;
    private String platform;
    private int sex;
    /**
     * Unlike sex and fans, state is a boxed Integer and can be null; unboxing getState() into an
     * int then throws NullPointerException, and toString prints state=null.
     */
    private Integer state;
    private String uid;

    public String getAddress() {
        return address;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getBrithday() {
        return brithday;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public int getFans() {
        return fans;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getLiveStart() {
        return liveStart;
    }

    public String getName() {
        return name;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getPhone() {
        return phone;
    }

    public String getPid() {
        return pid;
    }

    public String getPlatform() {
        return platform;
    }

    public int getSex() {
        return sex;
    }

    public Integer getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setLiveStart(String liveStart) {
        this.liveStart = liveStart;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Lists the fields in the order of this body, not of the declarations: pid and uid first,
     * state last. String fields are quoted and numbers are not, and a null string prints as 'null'
     * inside its quotes.
     */
    @Override
    public String toString() {
        return "AppPartnerBean{" +
                "pid='" + pid + '\'' +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", sex=" + sex +
                ", brithday='" + brithday + '\'' +
                ", platform='" + platform + '\'' +
                ", fans=" + fans +
                ", liveStart='" + liveStart + '\'' +
                ", idCard='" + idCard + '\'' +
                ", nativePlace='" + nativePlace + '\'' +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", emergencyContact='" + emergencyContact + '\'' +
                ", emergencyPhone='" + emergencyPhone + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", state=" + state +
                '}';
    }
}
