/*
 * Serializable pairing of an Integer showType with a list of TPlayerMainData entries; the list is
 * held by reference.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;
import java.util.List;

public class TwanjiaBean implements Serializable {
    public Integer showType;
    public List<TPlayerMainData> mainData;

    public TwanjiaBean(Integer showType, List<TPlayerMainData> mainData) {
        this.showType = showType;
        this.mainData = mainData;
    }
}
