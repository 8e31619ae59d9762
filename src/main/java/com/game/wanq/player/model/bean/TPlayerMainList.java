/*
 * A module of the play home list with a name, a show-type code and a px display order. Its entries
 * and chat rooms arrive as raw JSON strings in mainData and chatRooms, which callers parse before
 * use.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 游玩首页列表模块集合
 *
 */
public class TPlayerMainList implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pid;//列表主键ID
    public String listName;//列表名称
    public Integer showType;//列表展示类型//0用户头像+昵称//1帖子缩略图+帖子标题//游戏名称（不可点击）
    public Integer px;//列表展示顺序
    public String mainData;//json串
    public String chatRooms;//json串

    public TPlayerMainList(String pid, String listName, Integer showType, Integer px, String mainData, String chatRooms) {
        this.pid = pid;
        this.listName = listName;
        this.showType = showType;
        this.px = px;
        this.mainData = mainData;
        this.chatRooms = chatRooms;
    }
}
