/*
 * One entry of a play home list. It joins the entry's id and linked ids with a full user object
 * and a forum post object. Serializing it also serializes both nested objects, so their classes
 * must stay Serializable.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 游玩首页集合
 *
 */
public class TPlayerMainData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pid;//对象主键ID
    public String listPid;//上传游戏id
    public String typeObjid;//对象关联id
    public TUsers user;//用户对象
    public TForumDetail forum;//帖子对象

    public TPlayerMainData(String pid, String listPid, String typeObjid, TUsers user, TForumDetail forum) {
        this.pid = pid;
        this.listPid = listPid;
        this.typeObjid = typeObjid;
        this.user = user;
        this.forum = forum;
    }
}
