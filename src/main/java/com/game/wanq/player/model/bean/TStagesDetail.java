/*
 * Holds one of two shapes, each made by its own constructor. One is an option row with spid,
 * title, intro, rate and a click flag; the other is an image linked to typeObjid. Fields the
 * chosen constructor does not take stay null, and isClick stays false.
 */
package com.game.wanq.player.model.bean;

public class TStagesDetail {
    public String pid;
    public String spid;
    public String typeObjid;
    public String title;
    public String intro;
    public String image;
    public Double rate;
    public boolean isClick;

    public TStagesDetail(String pid, String spid, String title, String intro,Double rate,boolean isClick) {
        this.pid = pid;
        this.spid = spid;
        this.title = title;
        this.intro = intro;
        this.rate = rate;
        this.isClick = isClick;
    }

    public TStagesDetail(String pid, String typeObjid, String image) {
        this.pid = pid;
        this.typeObjid = typeObjid;
        this.image = image;
    }
}
