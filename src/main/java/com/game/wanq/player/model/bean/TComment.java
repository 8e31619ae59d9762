/*
 * Holds one comment row in public fields that the single constructor sets in one call, with no
 * setters. Many fields come in pairs for the commenter and the replied-to side (uid/ruid,
 * uidName/rUidName, uidIcon/rUidIcon), so one object carries both users' names and icons next to
 * the text, score, counts and flags. Everything stays public and mutable after construction.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * A comment with the reply it answers.
 */
public class TComment implements Serializable {
    public String pid;
    public String rpid;
    public String uid;
    public String ruid;
    public int type;
    public String typeObjid;
    /**
     * A boxed Double, so it can be null; unboxing it into a double without a check throws
     * NullPointerException.
     */
    public Double score;
    public String content;
    public String phoneType;
    /**
     * zanCount/caiCount and zan/cai are separate ints filled from separate constructor arguments;
     * the class does not keep them in step.
     */
    public int zanCount;
    public int caiCount;
    public String time;
    public String returnComment;
    public String uidName;
    public String rUidName;
    public String uidIcon;
    public String rUidIcon;
    /**
     * isZan and isCai are independent booleans; the class does not stop both from being true at
     * once.
     */
    public boolean isZan;
    public boolean isCai;
    public int zan;
    public int cai;

    /**
     * Arguments map one to one onto the fields in declared order. Runs of neighbours share a type
     * (several Strings, several ints), so swapping two of them still compiles; callers must keep
     * this exact order.
     */
    public TComment(String pid, String rpid, String uid, String ruid, int type, String typeObjid, Double score, String content, String phoneType, int zanCount, int caiCount, String time, String returnComment, String uidName, String rUidName, String uidIcon, String rUidIcon, boolean isZan, boolean isCai, int zan, int cai) {
        this.pid = pid;
        this.rpid = rpid;
        this.uid = uid;
        this.ruid = ruid;
        this.type = type;
        this.typeObjid = typeObjid;
        this.score = score;
        this.content = content;
        this.phoneType = phoneType;
        this.zanCount = zanCount;
        this.caiCount = caiCount;
        this.time = time;
        this.returnComment = returnComment;
        this.uidName = uidName;
        this.rUidName = rUidName;
        this.uidIcon = uidIcon;
        this.rUidIcon = rUidIcon;
        this.isZan = isZan;
        this.isCai = isCai;
        this.zan = zan;
        this.cai = cai;
    }

    @Override
    public String toString() {
        return "TComment{" +
                "pid=" + pid +
                ", rpid=" + rpid +
                ", uid=" + uid +
                ", ruid=" + ruid +
                ", type=" + type +
                ", typeObjid=" + typeObjid +
                ", score=" + score +
                ", content=" + content +
                ", phoneType=" + phoneType +
                ", zanCount=" + zanCount +
                ", caiCount=" + caiCount +
                ", time=" + time +
                ", returnComment=" + returnComment +
                ", uidName=" + uidName +
                ", rUidName=" + rUidName +
                ", uidIcon=" + uidIcon +
                ", rUidIcon=" + rUidIcon +
                ", isZan=" + isZan +
                ", isCai=" + isCai +
                ", zan=" + zan +
                ", cai=" + cai +
                '}';
    }
}
