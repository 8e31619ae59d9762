/*
 * A read-only record of a game a user plays: its icon, its labels, lastTime as text and the lineIn
 * flag. getLineIn returns the primitive, so an unset flag reads as false.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A game a user plays, with its labels.
 */
public class TGameShowUser implements Serializable {
    private String gameIcon;
    private List<LabelBean> labelList;
    private String lastTime;
    private boolean lineIn;

    public String getGameIcon() {
        return gameIcon;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public String getLastTime() {
        return lastTime;
    }

    public boolean getLineIn() {
        return lineIn;
    }
}
