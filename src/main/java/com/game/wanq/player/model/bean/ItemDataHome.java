/*
 * Groups a list of ItemData with an Integer type and a VdieoViewClick flag. The list is stored by
 * reference, not copied.
 */
package com.game.wanq.player.model.bean;

import java.util.List;

/**
 * 描述：首页Item数据Bean
 */

public class ItemDataHome {
    public List<ItemData> itemData;
    public Integer type;
    public boolean VdieoViewClick;

    public ItemDataHome(List<ItemData> itemData, Integer type, boolean vdieoViewClick) {
        this.itemData = itemData;
        this.type = type;
        VdieoViewClick = vdieoViewClick;
    }
}
