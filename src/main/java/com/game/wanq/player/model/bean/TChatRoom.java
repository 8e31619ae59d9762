/*
 * Serializable chat room record that joins the room's identity, game details (id, name, area,
 * icon, pattern, paragraph), capacity counters, users held both as strings and as a List of
 * TUsers, and end and create times. Its one constructor sets all nineteen instance fields in
 * declaration order.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：消息数据表Bean
 */

public class TChatRoom implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String createUser;
    public String chatRoomId;
    public String chatRoomName;
    public String gameId;
    public String gameName;
    public String gameArea;
    public String gameIcon;
    public String gamePattern;
    public String gameParagraph;
    public String remarks;
    public Integer maxNumber;
    /**
     * The constructor, the only one, overwrites this initial 0, so a null argument leaves
     * nowNumber null despite the default; the same holds for allNumber.
     */
    public Integer nowNumber = 0;
    public Integer allNumber = 0;
    public String nowUser;
    public String allUser;
    public String endActive;
    public String createTime;
    /**
     * The list reference is stored as passed, so later changes the caller makes to it appear here
     * too.
     */
    public List<TUsers> users;

    /**
     * No check ties nowNumber to maxNumber or to the size of users; for example, maxNumber 5 with
     * nowNumber 7 is kept as given.
     */
    public TChatRoom(String pid, String createUser, String chatRoomId, String chatRoomName, String gameId, String gameName, String gameArea, String gameIcon, String gamePattern, String gameParagraph, String remarks, Integer maxNumber, Integer nowNumber, Integer allNumber, String nowUser, String allUser, String endActive, String createTime, List<TUsers> users) {
        this.pid = pid;
        this.createUser = createUser;
        this.chatRoomId = chatRoomId;
        this.chatRoomName = chatRoomName;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameArea = gameArea;
        this.gameIcon = gameIcon;
        this.gamePattern = gamePattern;
        this.gameParagraph = gameParagraph;
        this.remarks = remarks;
        this.maxNumber = maxNumber;
        this.nowNumber = nowNumber;
        this.allNumber = allNumber;
        this.nowUser = nowUser;
        this.allUser = allUser;
        this.endActive = endActive;
        this.createTime = createTime;
        this.users = users;
    }
}
