/*
 * Banner row with an image, Integer type and showType, a target id and name, and two title lines.
 */
package com.game.wanq.player.model.bean;

/**
 * 描述：Banner数据表Bean
 */
public class TBanner {

    /**
     * game is not a constructor argument and stays null unless set later. The constructor's
     * parameters begin at pid, so their order differs from the field order.
     */
    public String game;
    public String pid;
    public String image;
    public Integer type;
    public String typeObjid;
    public String typeObjname;
    public String title1;
    public String title2;
    public Integer showType;

    public TBanner(String pid, String image, Integer type, String typeObjid, String typeObjname, String title1, String title2, Integer showType) {
        this.pid = pid;
        this.image = image;
        this.type = type;
        this.typeObjid = typeObjid;
        this.typeObjname = typeObjname;
        this.title1 = title1;
        this.title2 = title2;
        this.showType = showType;
    }
}
