package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A game a user plays, with its labels.
 */
public class TGameShowUser implements Serializable {
    private String pid;
    private String gameName;
    private String gameIcon;
    private List<LabelBean> labelList;
    private String lastTime;
    private boolean lineIn;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public boolean getLineIn() {
        return lineIn;
    }

    public void setLineIn(boolean lineIn) {
        this.lineIn = lineIn;
    }

    @Override
    public String toString() {
        return "TGameShowUser{" +
                "pid=" + pid +
                ", gameName=" + gameName +
                ", gameIcon=" + gameIcon +
                ", labelList=" + labelList +
                ", lastTime=" + lastTime +
                ", lineIn=" + lineIn +
                '}';
    }
}
