/*
 * Carries a title, two int codes and two lists, one of games and one of player videos. Only status
 * and the video list have setters, so only they can change after creation; title, dataType and the
 * game list are read-only.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the discovery list: a titled group of games, or a row of player videos.
 */
public class GameFindTitleBean implements Serializable {
    private String title;
    private int dataType;
    private int status;
    private List<GameFindDetailBean> detailList;
    private List<UserPlayerMainBean> userPlayerMainBeans;

    public GameFindTitleBean() {
    }

    public String getTitle() {
        return title;
    }

    public int getDataType() {
        return dataType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Overwrites status in place, so every holder of this same row sees the new value.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public List<GameFindDetailBean> getDetailList() {
        return detailList;
    }

    public List<UserPlayerMainBean> getUserPlayerMainBeans() {
        return userPlayerMainBeans;
    }

    public void setUserPlayerMainBeans(List<UserPlayerMainBean> userPlayerMainBeans) {
        this.userPlayerMainBeans = userPlayerMainBeans;
    }
}
