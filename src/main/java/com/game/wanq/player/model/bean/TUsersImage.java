/*
 * A user's private photo with a description, review state, cover flag and upload time.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * @des 用户私照
 */
public class TUsersImage implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;// 主键ID
    public String uid;// 账号uid
    public String image;// 图片
    public String intro;// 描述
    public Integer state;// 私照状态 0待审核 1通过 2打回
    public Integer isCover;// 是否首图 1是，0不是
    public String uptime;// 上传时间

    public TUsersImage(String pid, String uid, String image, String intro, Integer state, Integer isCover,String uptime) {
        this.pid = pid;
        this.uid = uid;
        this.image = image;
        this.intro = intro;
        this.state = state;
        this.isCover = isCover;
        this.uptime = uptime;
    }

    /**
     * Sets only image. state and isCover stay null, so code reading them must check for null
     * before unboxing.
     */
    public TUsersImage(String image) {
        this.image = image;
    }
}
