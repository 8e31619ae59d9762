/*
 * Groups the detail entries of one discovery section under a title, a px sort key and a
 * display-type code. The constructor keeps the caller's list reference rather than a copy.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;
import java.util.List;

public class TGameFindTitle implements Serializable {
    public String pid;//游戏主键id
    public String title;//标题
    public Integer px;//排序
    public Integer dataType;//展示类型：1：多图，2：单图，3：按钮
    public List<TGameFindDetail> detailList;


    public TGameFindTitle(String pid, String title, Integer px, Integer dataType,List<TGameFindDetail> detailList) {
        this.pid = pid;
        this.title = title;
        this.px = px;
        this.dataType = dataType;
        this.detailList = detailList;
    }
}
