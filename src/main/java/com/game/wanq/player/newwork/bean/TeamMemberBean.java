/*
 * Built empty and filled field by field through its setters, so a form can keep one instance per
 * member and update it as the inputs change. No field is checked here: an empty or malformed email
 * is stored as given.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * One member entered in a team sign-up form.
 */
public class TeamMemberBean implements Serializable {
    private String uid;
    private String uidNickName;
    private String name;
    private String email;

    public TeamMemberBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUidNickName() {
        return uidNickName;
    }

    public void setUidNickName(String uidNickName) {
        this.uidNickName = uidNickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
