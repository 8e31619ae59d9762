/*
 * Holds one game room's data as public fields, all set together by the constructor; implementing
 * Serializable lets it be passed whole, for example through an Intent or Bundle. TeamAdapter reads
 * the icon, name and pattern for each row and uses mun1 both as the data and as the item count of
 * a horizontal player strip.
 */
package com.game.wanq.player.model;

import com.game.wanq.player.model.bean.WanjiaGHZBean;

import java.io.Serializable;
import java.util.List;

public class GameRoomInfo implements Serializable {

    public String pid;
    public String chatRoomId;
    public String gameId;
    public String gameName;
    public String gamePattern;
    public String gameParagraph;
    public String gameIcon;
    /**
     * These boxed Integer counts may be null, so unboxing them needs a check.
     */
    public Integer maxNumber;
    public Integer nowNumber;
    public String users;

    public List<WanjiaGHZBean> mun1;


    public GameRoomInfo(String pid,
                        String chatRoomId,
                        String gameId,
                        String gameName,
                        String gamePattern,
                        String gameParagraph,
                        String gameIcon,
                        Integer maxNumber,
                        Integer nowNumber,
                        String users, List<WanjiaGHZBean> mun1) {
        this.pid = pid;
        this.chatRoomId = chatRoomId;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gamePattern = gamePattern;
        this.gameParagraph = gameParagraph;
        this.gameIcon = gameIcon;
        this.maxNumber = maxNumber;
        this.nowNumber = nowNumber;
        this.users = users;
        this.mun1 = mun1;
    }
}
