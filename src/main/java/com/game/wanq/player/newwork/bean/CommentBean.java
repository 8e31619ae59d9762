package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A comment on a video or post (tcommentApi).
 */
public class CommentBean implements Serializable {
    private String pid;
    private String uid;
    private String uidName;
    private String uidIcon;
    private String typeObjid;
    private int type;
    private String content;
    private int zanCount;
    private int caiCount;
    private String time;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUidName() {
        return uidName;
    }

    public void setUidName(String uidName) {
        this.uidName = uidName;
    }

    public String getUidIcon() {
        return uidIcon;
    }

    public void setUidIcon(String uidIcon) {
        this.uidIcon = uidIcon;
    }

    public String getTypeObjid() {
        return typeObjid;
    }

    public void setTypeObjid(String typeObjid) {
        this.typeObjid = typeObjid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "CommentBean{" +
                "pid=" + pid +
                ", uid=" + uid +
                ", uidName=" + uidName +
                ", uidIcon=" + uidIcon +
                ", typeObjid=" + typeObjid +
                ", type=" + type +
                ", content=" + content +
                ", zanCount=" + zanCount +
                ", caiCount=" + caiCount +
                ", time=" + time +
                '}';
    }
}
