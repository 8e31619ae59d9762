/*
 * Serializable game entry built by three constructors that each fill a different subset: pid with
 * game and gameLogo, or a Drawable with gameName and packName, optionally with pid and TJType. Any
 * field a constructor skips stays null.
 */
package com.game.wanq.player.model.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 描述：随身助手游戏表Bean
 */

public class TAccompanyGame implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String game;
    public String gameLogo;
    public Drawable bitmap;
    public String gameName;
    public String packName;
    public Integer TJType;

    public TAccompanyGame(String pid, String game, String gameLogo) {
        this.pid = pid;
        this.game = game;
        this.gameLogo = gameLogo;
    }

    /**
     * Leaves pid, game, gameLogo and TJType null.
     */
    public TAccompanyGame(Drawable bitmap, String gameName, String packName) {
        this.bitmap = bitmap;
        this.gameName = gameName;
        this.packName = packName;
    }

    /**
     * Extends the Drawable form by also setting pid and a nullable Integer TJType; game and
     * gameLogo remain null.
     */
    public TAccompanyGame(String pid, Drawable bitmap, String gameName, String packName, Integer TJType) {
        this.pid = pid;
        this.bitmap = bitmap;
        this.gameName = gameName;
        this.packName = packName;
        this.TJType = TJType;
    }
}
