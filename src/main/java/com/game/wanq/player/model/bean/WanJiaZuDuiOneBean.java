/*
 * Serializable group of a room name, a text and a list of GameRoomInfo from the parent model
 * package, tagged with an Integer miap.
 */
package com.game.wanq.player.model.bean;

import com.game.wanq.player.model.GameRoomInfo;

import java.io.Serializable;
import java.util.List;

public class WanJiaZuDuiOneBean implements Serializable {
    public Integer miap;
    public String fangjianName, tuijianText;
    /**
     * The list is held by reference. Serializing needs both the list and its GameRoomInfo elements
     * to be serializable.
     */
    public List<GameRoomInfo> mun;

    public WanJiaZuDuiOneBean(Integer miap, String fangjianName, String tuijianText, List<GameRoomInfo> mun) {
        this.miap = miap;
        this.fangjianName = fangjianName;
        this.tuijianText = tuijianText;
        this.mun = mun;
    }
}
