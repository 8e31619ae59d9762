/*
 * Generic carrier of an id string, a message, an int position and a payload of type T, with
 * accessors and a toString of all four fields.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * 传递数据
 */
public class EventBusBean<T> implements Serializable {

    private String id;
    private String msg;
    private int position;
    /**
     * The class is declared Serializable, but serializing an instance throws
     * NotSerializableException when data holds an object that is not Serializable.
     */
    private T data;

    public T getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public int getPosition() {
        return position;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "EventBusBean{" +
                "id=" + id +
                ", msg='" + msg + '\'' +
                ", position=" + position +
                ", data=" + data +
                '}';
    }
}
