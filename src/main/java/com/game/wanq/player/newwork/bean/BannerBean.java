package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One banner: type 1 opens a game detail, otherwise typeObjid holds an http link.
 */
public class BannerBean implements Serializable {
    private String pid;
    private String image;
    private int type;
    private String typeObjid;
    private int showType;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public String toString() {
        return "BannerBean{" +
                "pid=" + pid +
                ", image=" + image +
                ", type=" + type +
                ", typeObjid=" + typeObjid +
                ", showType=" + showType +
                '}';
    }
}
