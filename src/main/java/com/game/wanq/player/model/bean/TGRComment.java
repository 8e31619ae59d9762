/*
 * Holds one comment from its author's side: the commented object's id, name and icon next to the
 * score, text, like counts and time. All fields are public and are set once through the
 * ten-argument constructor.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * A comment of a user on a game.
 */
public class TGRComment implements Serializable {
    public String pid;
    public int type;
    public String typeObjid;
    /**
     * A primitive double, unlike the boxed score in TComment and THome, so it cannot hold null;
     * passing a null Double here throws at the call site while unboxing.
     */
    public double score;
    public String content;
    public int zanCount;
    public int caiCount;
    public String time;
    public String typeObjname;
    public String typeObjicon;

    public TGRComment(String pid, int type, String typeObjid, double score, String content, int zanCount, int caiCount, String time, String typeObjname, String typeObjicon) {
        this.pid = pid;
        this.type = type;
        this.typeObjid = typeObjid;
        this.score = score;
        this.content = content;
        this.zanCount = zanCount;
        this.caiCount = caiCount;
        this.time = time;
        this.typeObjname = typeObjname;
        this.typeObjicon = typeObjicon;
    }

    @Override
    public String toString() {
        return "TGRComment{" +
                "pid=" + pid +
                ", type=" + type +
                ", typeObjid=" + typeObjid +
                ", score=" + score +
                ", content=" + content +
                ", zanCount=" + zanCount +
                ", caiCount=" + caiCount +
                ", time=" + time +
                ", typeObjname=" + typeObjname +
                ", typeObjicon=" + typeObjicon +
                '}';
    }
}
