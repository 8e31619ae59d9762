/*
 * Serializable holder of a contact's name and phone number. toString prints both and shows "null"
 * for any unset field.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * A contact read from the phone book.
 */
public class ContactsInfo implements Serializable {
    public String name;
    public String phone;

    public ContactsInfo() {
    }

    @Override
    public String toString() {
        return "ContactsInfo{" +
                "name=" + name +
                ", phone=" + phone +
                '}';
    }
}
