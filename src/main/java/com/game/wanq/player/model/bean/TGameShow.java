/*
 * Describes one game tile: ids, icon URL, an already loaded icon Drawable, name, score, package
 * name and download URL, all set by the one constructor.
 */
package com.game.wanq.player.model.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class TGameShow implements Serializable{
/**
 * Fixed serialization id; instances serialized under a different value fail to deserialize.
 */
private static final long serialVersionUID = 1L;
    public String pid;//主键pid
    public String gameId;//游戏本地id
    public String gameIcon;//游戏icon
    /**
     * Drawable does not implement Serializable, so Java serialization of a TGameShow succeeds only
     * while this field is null.
     */
    public Drawable bitmap;//游戏icon
    public String gameName;//游戏名称
    public Double gameScore;//游戏评分
    public String gamePkgname;//游戏包名
    public String gameDownurl;//游戏下载地址

    public TGameShow(String pid, String gameId, String gameIcon, Drawable bitmap,
                     String gameName, Double gameScore, String gamePkgname, String gameDownurl) {
        this.pid = pid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
        this.bitmap = bitmap;
        this.gameName = gameName;
        this.gameScore = gameScore;
        this.gamePkgname = gamePkgname;
        this.gameDownurl = gameDownurl;
    }
}
