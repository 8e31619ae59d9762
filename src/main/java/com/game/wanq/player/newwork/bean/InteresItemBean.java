/*
 * Pairs a follow-target type code with that target's name and id as a serializable bean built
 * through its one three-argument constructor. Declaring that constructor removes Java's default
 * no-argument one, so every instance must be created with all three values.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * 类描述:关注的类型和名称bean
 */
public class InteresItemBean implements Serializable{

    private int clickType;//0战队、1会员、2游戏、3联盟、4俱乐部
    private String Iname;
    private String Ipid;

    /**
     * The parameters differ from the fields only in the case of the first letter, so assigning
     * without this still writes to Iname and Ipid.
     */
    public InteresItemBean(int clickType, String iname, String ipid) {
        this.clickType = clickType;
        Iname = iname;
        Ipid = ipid;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getIname() {
        return Iname;
    }

    public void setIname(String iname) {
        Iname = iname;
    }

    public String getIpid() {
        return Ipid;
    }

    public void setIpid(String ipid) {
        Ipid = ipid;
    }

    @Override
    public String toString() {
        return "InteresItemBean{" +
                "clickType=" + clickType +
                ", Iname='" + Iname + '\'' +
                ", Ipid='" + Ipid + '\'' +
                '}';
    }
}
