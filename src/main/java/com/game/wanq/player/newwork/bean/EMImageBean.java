/*
 * Carries one media item's file path, a length value and a source flag as a serializable bean;
 * each field is set on its own and read back unchanged.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * 类描述：环信img需要的bean
 */
public class EMImageBean implements Serializable{

    private String filePath;//图片详情地址
    private int lengh;
    private int isFrom;//0是视频 1是图片

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getLengh() {
        return lengh;
    }

    public void setLengh(int lengh) {
        this.lengh = lengh;
    }

    /**
     * The getter is named isFrom but returns the int rather than a boolean, and a bean whose flag
     * was never set reads 0.
     */
    public int isFrom() {
        return isFrom;
    }

    public void setFrom(int from) {
        isFrom = from;
    }

    @Override
    public String toString() {
        return "EMImageBean{" +
                "filePath='" + filePath + '\'' +
                ", lengh=" + lengh +
                ", isFrom=" + isFrom +
                '}';
    }
}
