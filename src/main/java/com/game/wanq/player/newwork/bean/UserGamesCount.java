/*
 * Holds three game counts for a user, smallGame, subGame and downGame, keyed by uid. The class
 * declares only the four-argument constructor, so there is no no-arg constructor and every
 * instance starts with all four values supplied.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class UserGamesCount implements Serializable{
    private static final long serialVersionUID = 1L;
    private String uid;
    private int smallGame;
    private int subGame;
    private int downGame;

    /**
     * The counts are stored as given, and nothing checks them for negatives.
     */
    public UserGamesCount(String uid, int smallGame, int subGame, int downGame) {
        this.uid = uid;
        this.smallGame = smallGame;
        this.subGame = subGame;
        this.downGame = downGame;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSmallGame() {
        return smallGame;
    }

    public void setSmallGame(int smallGame) {
        this.smallGame = smallGame;
    }

    public int getSubGame() {
        return subGame;
    }

    public void setSubGame(int subGame) {
        this.subGame = subGame;
    }

    public int getDownGame() {
        return downGame;
    }

    public void setDownGame(int downGame) {
        this.downGame = downGame;
    }
}
