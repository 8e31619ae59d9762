/*
 * Serializable post detail holding flags (isTop, isEssence, isOfficial), display and status codes,
 * the title and content parts, counters for zan, cai, sc and pl, the author's icon and nickname,
 * and a linked TGame. Every field is a boxed type or a reference, so any of them can be null. One
 * twenty-nine-argument constructor copies its arguments in field order.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * 描述：帖子详情返回Bean
 */

public class TForumDetail implements Serializable {

    public String pid;
    public String userid;
    public Integer isTop;
    public Integer isEssence;
    public Integer isOfficial;
    public Integer showType;
    public Integer editTj;
    public Integer status;
    public String title;
    public Integer showNum;
    public String createTime;
    public Integer type;
    public String typeObjid;
    public String typeObjname;
    public String typeObjicon;
    public String contentIntroText;
    public String contentIntroMedia;
    public String videoImage;
    public String content;
    public String adminId;
    public Integer zanCount;
    public Integer caiCount;
    public Integer scCount;
    public Integer plCount;
    /**
     * from is an Integer field; TForumGame names its matching field froms instead.
     */
    public Integer from;
    public String fanUid;
    public String userIcon;
    public String userNickname;
    /**
     * game is held by reference as passed and may be null.
     */
    public TGame game;

    /**
     * With twenty-nine positional parameters, many of them neighbouring Integers or Strings, a
     * swapped argument still compiles; for example, exchanging zanCount and caiCount still
     * type-checks.
     */
    public TForumDetail(String pid, String userid, Integer isTop, Integer isEssence, Integer isOfficial, Integer showType, Integer editTj, Integer status, String title, Integer showNum, String createTime, Integer type, String typeObjid, String typeObjname, String typeObjicon, String contentIntroText, String contentIntroMedia, String videoImage, String content, String adminId, Integer zanCount, Integer caiCount, Integer scCount, Integer plCount, Integer from, String fanUid, String userIcon, String userNickname, TGame game) {
        this.pid = pid;
        this.userid = userid;
        this.isTop = isTop;
        this.isEssence = isEssence;
        this.isOfficial = isOfficial;
        this.showType = showType;
        this.editTj = editTj;
        this.status = status;
        this.title = title;
        this.showNum = showNum;
        this.createTime = createTime;
        this.type = type;
        this.typeObjid = typeObjid;
        this.typeObjname = typeObjname;
        this.typeObjicon = typeObjicon;
        this.contentIntroText = contentIntroText;
        this.contentIntroMedia = contentIntroMedia;
        this.videoImage = videoImage;
        this.content = content;
        this.adminId = adminId;
        this.zanCount = zanCount;
        this.caiCount = caiCount;
        this.scCount = scCount;
        this.plCount = plCount;
        this.from = from;
        this.fanUid = fanUid;
        this.userIcon = userIcon;
        this.userNickname = userNickname;
        this.game = game;
    }
}
