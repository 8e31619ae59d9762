package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A notification; titleType picks its icon and colour.
 */
public class NotifyBean implements Serializable {
    private String pid;
    private String title;
    private int titleType;
    private String content;
    private String createAt;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    @Override
    public String toString() {
        return "NotifyBean{" +
                "pid=" + pid +
                ", title=" + title +
                ", titleType=" + titleType +
                ", content=" + content +
                ", createAt=" + createAt +
                '}';
    }
}
