package com.game.wanq.player.model.bean;

public class TPhangBQ {
    /**
     * The category code is a primitive int, where 0 selects all.
     */
    public int pid ;//0全部  1游戏作弊 2手机降温 3WCB选手 4游戏补助
    public String name ;//标签名

    public TPhangBQ(int pid, String name) {
        this.pid = pid;
        this.name = name;
    }
}
