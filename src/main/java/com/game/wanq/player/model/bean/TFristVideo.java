/*
 * Serializable video entry whose constructor sets pid, a cover image, a video url and the uploader
 * uid.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：视频首贴表Bean
 */

public class TFristVideo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String videoImage;
    public String videoUrl;
    public String uid;

    /**
     * user, typeObjid and typeObjname are not constructor arguments, so they stay null until
     * assigned directly.
     */
    public TUsers user;
    public String typeObjid;
    public String typeObjname;

    public TFristVideo(String pid, String videoImage, String videoUrl, String uid) {
        this.pid = pid;
        this.videoImage = videoImage;
        this.videoUrl = videoUrl;
        this.uid = uid;
    }
}
