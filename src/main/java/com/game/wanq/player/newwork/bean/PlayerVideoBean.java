package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the player video list: type 1 is two images and a video, others a grid.
 */
public class PlayerVideoBean implements Serializable {
    private int type;
    private List<VideoBean> videoBeans;

    public PlayerVideoBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<VideoBean> getVideoBeans() {
        return videoBeans;
    }

    public void setVideoBeans(List<VideoBean> videoBeans) {
        this.videoBeans = videoBeans;
    }
}
