/*
 * Stores pid, the Double whiteAll, the stagesNum count and the linked object's id and name exactly
 * as passed.
 */
package com.game.wanq.player.model.bean;

public class TStages {
    public String pid;
    public Double whiteAll;
    public Integer stagesNum;
    public String typeObjid;
    public String typeObjname;

    public TStages(String pid, Double whiteAll, Integer stagesNum, String typeObjid, String typeObjname) {
        this.pid = pid;
        this.whiteAll = whiteAll;
        this.stagesNum = stagesNum;
        this.typeObjid = typeObjid;
        this.typeObjname = typeObjname;
    }
}
