/*
 * One titled section of the home discovery list, with a show-type code, a related model id and its
 * TNewHomeData items stored as the caller's list reference.
 */
package com.game.wanq.player.model.bean;

import java.util.List;

/**
 * 新发现列表数据封装
 */
public class TNewHomeList {
    public String pid;//列表主键id
    public String listName;//标题
    public Integer showType;//类型
    public String modelPid;//关联modelid
    public List<TNewHomeData> data;

    public TNewHomeList(String pid, String listName, Integer showType, String modelPid,List<TNewHomeData> data) {
        this.pid = pid;
        this.listName = listName;
        this.showType = showType;
        this.modelPid = modelPid;
        this.data = data;
    }
}
