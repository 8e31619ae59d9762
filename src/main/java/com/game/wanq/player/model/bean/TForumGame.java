/*
 * Serializable post record tied to a list of games rather than one, with objids kept as a single
 * string next to the List of TGame. Counters and status are boxed Integers. One constructor copies
 * seventeen arguments in field order.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：关联游戏帖子返回Bean
 */

public class TForumGame implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pid;
    public String userid;
    public String title;
    public Integer showNum;
    public String createTime;
    /**
     * objids is kept as one raw String; nothing here parses it or checks it against games.
     */
    public String objids;
    public String videoImage;
    public String contentIntroMedia;
    public String content;
    public Integer status;
    public String adminId;
    public Integer zanCount;
    public Integer caiCount;
    public Integer scCount;
    public Integer plCount;
    public Integer froms;
    /**
     * games is stored by reference, not copied, and may be null.
     */
    public List<TGame> games;

    public TForumGame(String pid, String userid, String title, Integer showNum, String createTime, String objids, String videoImage, String contentIntroMedia, String content, Integer status, String adminId, Integer zanCount, Integer caiCount, Integer scCount, Integer plCount, Integer froms, List<TGame> games) {
        this.pid = pid;
        this.userid = userid;
        this.title = title;
        this.showNum = showNum;
        this.createTime = createTime;
        this.objids = objids;
        this.videoImage = videoImage;
        this.contentIntroMedia = contentIntroMedia;
        this.content = content;
        this.status = status;
        this.adminId = adminId;
        this.zanCount = zanCount;
        this.caiCount = caiCount;
        this.scCount = scCount;
        this.plCount = plCount;
        this.froms = froms;
        this.games = games;
    }
}
