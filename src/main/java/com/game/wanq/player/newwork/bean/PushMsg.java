/*
 * Wraps one pushed item: an Integer type, a text content, an image string, and a payload whose
 * class is set by the generic parameter T, which each caller picks.
 */
package com.game.wanq.player.newwork.bean;

public class PushMsg<T> {
    /**
     * Boxed, so it reads back as null when it was never set. Unboxing it to an int without a null
     * check throws NullPointerException.
     */
    private Integer type;
    /*推荐的内容*/
    private String content;
    /*推荐的图片 */
    private String image;
    private T obj;

    @Override
    public String toString() {
        return "PushMsg{" +
                "type=" + type +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", obj=" + obj +
                '}';
    }

    public String getContent() {
        return this.content;
    }

    public String getImage() {
        return this.image;
    }

    public T getObj() {
        return this.obj;
    }

    public Integer getType() {
        return this.type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
