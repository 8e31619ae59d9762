/*
 * Describes one home-list entry with public fields filled by an eleven-argument constructor. The
 * fields hold the object's type and id, a name, a display-style number, an image, three tip texts,
 * a score, an intro and a comment count.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * A game of the home list.
 */
public class THome implements Serializable {
    public int type;
    public String typeObjid;
    public String typeObjname;
    public int showType;
    public String image;
    public String tips1;
    public String tips2;
    public String tips3;
    /**
     * Boxed, so it can be null when an entry has no score; unbox or format it only after a null
     * check.
     */
    public Double score;
    public String intro;
    public int commentNum;

    /**
     * tips1 to tips3 are adjacent String parameters, so the compiler cannot catch two that are
     * swapped. Keep callers in the declared order.
     */
    public THome(int type, String typeObjid, String typeObjname, int showType, String image, String tips1, String tips2, String tips3, Double score, String intro, int commentNum) {
        this.type = type;
        this.typeObjid = typeObjid;
        this.typeObjname = typeObjname;
        this.showType = showType;
        this.image = image;
        this.tips1 = tips1;
        this.tips2 = tips2;
        this.tips3 = tips3;
        this.score = score;
        this.intro = intro;
        this.commentNum = commentNum;
    }

    @Override
    public String toString() {
        return "THome{" +
                "type=" + type +
                ", typeObjid=" + typeObjid +
                ", typeObjname=" + typeObjname +
                ", showType=" + showType +
                ", image=" + image +
                ", tips1=" + tips1 +
                ", tips2=" + tips2 +
                ", tips3=" + tips3 +
                ", score=" + score +
                ", intro=" + intro +
                ", commentNum=" + commentNum +
                '}';
    }
}
