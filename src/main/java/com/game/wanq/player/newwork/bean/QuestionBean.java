/*
 * A mutable record of one form question. The empty constructor and the setters let code fill it
 * step by step and overwrite value when the answer changes. type is an int code that is not
 * checked, and rmark is free text.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One question of a team form: its text, the answer and the input type.
 */
public class QuestionBean implements Serializable {
    private String question;
    private String value;
    private String rmark;
    private int type;

    public QuestionBean() {
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRmark() {
        return rmark;
    }

    public void setRmark(String rmark) {
        this.rmark = rmark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
