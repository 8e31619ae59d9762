/*
 * Holds one result's values: text content, a user string, an image, Integer state and isAlone
 * fields, a matchGameId string and a tips message. It has no logic, and unlike most beans here it
 * does not implement Serializable, so it cannot be written with Java serialization.
 */
package com.game.wanq.player.newwork.bean;

public class SuccessBean {
    private String content;
    private String user;
    private String image;
    /**
     * state and isAlone are boxed, so each reads null when absent. Comparing either with ==
     * against an int unboxes it and throws NullPointerException on null.
     */
    private Integer state;
    private Integer isAlone;
    private String matchGameId;
    private String tips;

    @Override
    public String toString() {
        return "SuccessBean{" +
                "content='" + content + '\'' +
                ", user='" + user + '\'' +
                ", image='" + image + '\'' +
                ", state=" + state +
                ", isAlone=" + isAlone +
                ", matchGameId='" + matchGameId + '\'' +
                '}';
    }

    public String getContent() {
        return this.content;
    }

    public String getImage() {
        return this.image;
    }

    public Integer getIsAlone() {
        return this.isAlone;
    }

    public String getMatchGameId() {
        return this.matchGameId;
    }

    public Integer getState() {
        return this.state;
    }

    public String getTips() {
        return this.tips;
    }

    public String getUser() {
        return this.user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsAlone(Integer isAlone) {
        this.isAlone = isAlone;
    }

    public void setMatchGameId(String matchGameId) {
        this.matchGameId = matchGameId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
