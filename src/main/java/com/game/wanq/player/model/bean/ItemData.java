/*
 * Serializable home-page item that carries flat game fields (gid, gname, gicon, gscore) next to a
 * full TGame, and a userId next to a full TUsers and a TUsersYueNumber. Both constructors copy
 * arguments without checking that the flat fields match the nested objects, so nothing here keeps
 * them consistent. The longer constructor adds createTime and videoLength, and the shorter one
 * leaves both null.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：首页Item数据Bean
 */

public class ItemData implements Serializable {

    public String pid;
    public Integer type;
    public String title;
    public String gid;
    public String gname;
    public String gicon;
    /**
     * gscore is a boxed Double and may be null, unlike the primitive score taken by some TGame
     * constructors.
     */
    public Double gscore;
    public String gvideo;
    public String image;
    public String imageAll;
    public String intro;
    public Integer zanCount;
    public TUsersYueNumber userNumber;
    public String userId;
    public Integer plNumber;
    public String state;
    public TGame game;
    /**
     * user, game and userNumber are stored by reference as passed, so later changes to those
     * objects show through here.
     */
    public TUsers user;
    public String createTime;
    public String videoLength;

    /**
     * Leaves createTime and videoLength null, so any reader of those two fields must handle null
     * for items built this way.
     */
    public ItemData(String pid, Integer type, String title, String gid, String gname, String gicon, Double gscore, String gvideo, String image, String imageAll, String intro, Integer zanCount, TUsersYueNumber userNumber, String userId, Integer plNumber, String state, TGame game, TUsers user) {
        this.pid = pid;
        this.type = type;
        this.title = title;
        this.gid = gid;
        this.gname = gname;
        this.gicon = gicon;
        this.gscore = gscore;
        this.gvideo = gvideo;
        this.image = image;
        this.imageAll = imageAll;
        this.intro = intro;
        this.zanCount = zanCount;
        this.userNumber = userNumber;
        this.userId = userId;
        this.plNumber = plNumber;
        this.state = state;
        this.game = game;
        this.user = user;
    }

    /**
     * Makes the same eighteen assignments as the shorter constructor, then also sets createTime
     * and videoLength, both as raw strings.
     */
    public ItemData(String pid, Integer type, String title, String gid, String gname, String gicon, Double gscore, String gvideo, String image, String imageAll, String intro, Integer zanCount, TUsersYueNumber userNumber, String userId, Integer plNumber, String state, TGame game, TUsers user, String createTime, String videoLength) {
        this.pid = pid;
        this.type = type;
        this.title = title;
        this.gid = gid;
        this.gname = gname;
        this.gicon = gicon;
        this.gscore = gscore;
        this.gvideo = gvideo;
        this.image = image;
        this.imageAll = imageAll;
        this.intro = intro;
        this.zanCount = zanCount;
        this.userNumber = userNumber;
        this.userId = userId;
        this.plNumber = plNumber;
        this.state = state;
        this.game = game;
        this.user = user;
        this.createTime = createTime;
        this.videoLength = videoLength;
    }
}
