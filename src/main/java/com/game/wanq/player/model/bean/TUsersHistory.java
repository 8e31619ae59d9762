/*
 * One history record of a user action on a target: the target's pid, name and image, the time, and
 * a type code.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class TUsersHistory implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pid;//主键Pid
    public Integer type;// 0:关注,1：点赞，2：录播下载，3：预约
    public String uid;//用户id
    public String toPid;//点赞pid
    public String toPname;//点赞帖子名称
    public String toImage;//点赞帖子图片
    public String time;//点赞时间

    public TUsersHistory(String pid, Integer type, String uid, String toPid, String toPname, String toImage, String time) {
        this.pid = pid;
        this.type = type;
        this.uid = uid;
        this.toPid = toPid;
        this.toPname = toPname;
        this.toImage = toImage;
        this.time = time;
    }

    /**
     * The ordinals FOLLOW 0, ZAN 1, DOWNLOAD 2 and SUBSCRIBE 3 line up with the codes described on
     * type, so reordering the constants breaks that match.
     */
    public enum HistoryType{
        FOLLOW,
        ZAN,
        DOWNLOAD,
        SUBSCRIBE,
    }
}
