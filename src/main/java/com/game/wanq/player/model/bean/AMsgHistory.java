/*
 * Serializable record of one chat message, holding the sender and receiver ids, the text, the send
 * time as a raw string and the sender's TUsers object; all fields are public and can be changed
 * after construction.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：应用本地聊天缓存
 */

public class AMsgHistory implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String suid;//发送用户ID
    public String ruid;//接收用户ID
    public String content;
    public String sendtime;
    public TUsers sendUsers;

    /**
     * Copies each argument straight into its field, with no check for null or time format.
     */
    public AMsgHistory(String pid, String suid, String ruid, String content, String sendtime, TUsers sendUsers) {
        this.pid = pid;
        this.suid = suid;
        this.ruid = ruid;
        this.content = content;
        this.sendtime = sendtime;
        this.sendUsers = sendUsers;
    }
}
