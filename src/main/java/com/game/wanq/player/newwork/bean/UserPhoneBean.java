/*
 * Holds one phone entry: a mailName, a phone string, an input time and an int state. It also holds
 * a linked user's icon, nickname and uPid next to its own pid and uid. It is a plain Serializable
 * holder with no validation. Accessors keep the lowercase u of the field names (getuIcon,
 * setuNickName), so callers must use those exact names.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class UserPhoneBean implements Serializable {
    /**
     * A fixed version id keeps earlier serialized copies readable; changing it makes them fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String inputTime;
    private String mailName;
    private String phone;
    private String pid;
    private int state;
    private String uIcon;
    private String uNickName;
    private String uPid;
    private String uid;

    @Override
    public String toString() {
        return "UserPhoneBean{" +
                "pid='" + pid + '\'' +
                ", uid='" + uid + '\'' +
                ", mailName='" + mailName + '\'' +
                ", phone='" + phone + '\'' +
                ", inputTime='" + inputTime + '\'' +
                ", state=" + state +
                ", uIcon='" + uIcon + '\'' +
                ", uNickName='" + uNickName + '\'' +
                ", uPid='" + uPid + '\'' +
                '}';
    }

    public String getInputTime() {
        return this.inputTime;
    }

    public String getMailName() {
        return this.mailName;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPid() {
        return this.pid;
    }

    public int getState() {
        return this.state;
    }

    public String getUid() {
        return this.uid;
    }

    public String getuIcon() {
        return this.uIcon;
    }

    public String getuNickName() {
        return this.uNickName;
    }

    public String getuPid() {
        return this.uPid;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public void setMailName(String mailName) {
        this.mailName = mailName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setuIcon(String uIcon) {
        this.uIcon = uIcon;
    }

    public void setuNickName(String uNickName) {
        this.uNickName = uNickName;
    }

    public void setuPid(String uPid) {
        this.uPid = uPid;
    }

    /**
     * Static, so it returns the class constant rather than anything held by an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
