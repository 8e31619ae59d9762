/*
 * A read-only comment: the author's name and icon, the text and the like count. zanCount is a
 * primitive, so a comment built without it reads as 0.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * A comment on a video or post (tcommentApi).
 */
public class CommentBean implements Serializable {
    private String uidName;
    private String uidIcon;
    private String content;
    private int zanCount;

    public String getUidName() {
        return uidName;
    }

    public String getUidIcon() {
        return uidIcon;
    }

    public String getContent() {
        return content;
    }

    public int getZanCount() {
        return zanCount;
    }
}
