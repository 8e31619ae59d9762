/*
 * Pairs an integer type code with a URL in a serializable holder.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class TJFenOB implements Serializable{
    public int type;
    public String url;
    public TJFenOB(int type, String url) {
        this.type = type;
        this.url = url;
    }
}
