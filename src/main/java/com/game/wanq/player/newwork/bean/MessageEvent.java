/*
 * Carries a batch of Hyphenate EMMessage objects together with an int type tag and a count, in a
 * plain mutable holder with getters, setters and a toString for logging.
 */
package com.game.wanq.player.newwork.bean;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public class MessageEvent {
    private int messageCount;
    private int message_type;
    private List<EMMessage> messages;

    @Override
    public String toString() {
        return "MessageEvent{" +
                "message_type=" + message_type +
                ", messageCount=" + messageCount +
                ", messages=" + messages +
                '}';
    }

    public int getMessageCount()
    {
        return this.messageCount;
    }

    public int getMessage_type()
    {
        return this.message_type;
    }

    public List<EMMessage> getMessages()
    {
        return this.messages;
    }

    /**
     * Stored as given. Nothing keeps messageCount equal to messages.size(), and setMessages keeps
     * the caller's list by reference.
     */
    public void setMessageCount(int messageCount)
    {
        this.messageCount = messageCount;
    }

    public void setMessage_type(int message_type)
    {
        this.message_type = message_type;
    }

    public void setMessages(List<EMMessage> messages)
    {
        this.messages = messages;
    }
}
