/*
 * Holds one entry of a game-discovery post. The entry carries the linked object's id, name, icon,
 * score and jump link, plus a title, a px sort key, label text, a show-type code and a list image.
 * The single constructor copies its fourteen arguments into the same-named public fields.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;
import java.util.List;

public class TGameFindDetail implements Serializable {
    public String pid;//详情表主键
    /**
     * No values for type are fixed in this class; its meaning comes from whoever builds the entry.
     */
    public Integer type;
    public String typeObjid;//关联对象
    public String pkgname;//游戏包名
    public String gameFindPid;//游戏发现帖子Pid
    public String title;//标题
    public Integer px;//排序字段
    public String typeObjname;//关联对象名称
    public String typeObjicon;//关联对象icon
    public String mLabel;//标签
    public Double typeObjscore;//关联对象星级
    public String typeObjurl;//关联对象跳转链接
    public String showType;//图片显示类型(0:上面为标题，下面为图片//1:上面为图片，下面为对象//2:上面2/3为图片，下面1/3为对象)
    public String image;// 列表显示图片
    private String oldimage;
    private List<TLabel> labelList;


    /**
     * Each argument goes to the field of the same name with no checks, so any of them, including
     * the boxed px and typeObjscore, may be null.
     */
    public TGameFindDetail(String pid, Integer type, String typeObjid,
                           String pkgname, String gameFindPid, String title, Integer px, String typeObjname,
                           String typeObjicon, String mLabel, Double typeObjscore, String typeObjurl, String showType, String image) {
        this.pid = pid;
        this.type = type;
        this.typeObjid = typeObjid;
        this.pkgname = pkgname;
        this.gameFindPid = gameFindPid;
        this.title = title;
        this.px = px;
        this.typeObjname = typeObjname;
        this.typeObjicon = typeObjicon;
        this.mLabel = mLabel;
        this.typeObjscore = typeObjscore;
        this.typeObjurl = typeObjurl;
        this.showType = showType;
        this.image = image;
    }
}
