/*
 * Pairs a colour and a size with a stock count under an id, set one field at a time after the
 * no-argument constructor. It is Serializable so instances can go through Java serialization.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * Stock of one colour and size of a goods item.
 */
public class SkuItme implements Serializable {
    private String id;
    private String skuColor;
    private String skuSize;
    /**
     * Plain int, so it is 0 when never set, and the setter accepts negative values without a
     * check.
     */
    private int skuStock;

    public SkuItme() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuColor() {
        return skuColor;
    }

    public void setSkuColor(String skuColor) {
        this.skuColor = skuColor;
    }

    public String getSkuSize() {
        return skuSize;
    }

    public void setSkuSize(String skuSize) {
        this.skuSize = skuSize;
    }

    public int getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(int skuStock) {
        this.skuStock = skuStock;
    }

    @Override
    public String toString() {
        return "SkuItme{" +
                "id=" + id +
                ", skuColor=" + skuColor +
                ", skuSize=" + skuSize +
                ", skuStock=" + skuStock +
                '}';
    }
}
