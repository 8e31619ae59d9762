/*
 * Flat public-field holder that joins one game (id, name, icon, score), one comment on it, the
 * commenting user, and zanCount and caiCount with flags for the viewer. Unlike most beans beside
 * it, it does not implement Serializable.
 */
package com.game.wanq.player.model.bean;

/**
 * 描述：游戏点评墙Bean
 */

public class AmwayWall {
    public String gameId;
    public String gameName;
    public String gameIcon;
    public Double gameScore;

    public String commentPid;
    public String commentContent;
    public Double commentScore;
    public String commentTime;
    public String commentPhoneType;

    public String userId;
    public String userIcon;
    public String userName;

    public Integer zanCount;
    public Integer caiCount;
    /**
     * isZan and isCai are nullable Integer values, while isZanC and isCaiC below are primitive
     * booleans that cannot be null; the constructor sets all four separately and keeps no link
     * between them.
     */
    public Integer isZan;
    public Integer isCai;
    public boolean isZanC;
    public boolean isCaiC;

    /**
     * Takes eighteen arguments in field order. gameScore and commentScore are separate Double
     * values, and either may be null.
     */
    public AmwayWall(String gameId, String gameName, String gameIcon, Double gameScore, String commentPid, String commentContent, Double commentScore, String commentTime, String commentPhoneType, String userId, String userIcon, String userName, Integer zanCount, Integer caiCount, Integer isZan, Integer isCai, boolean isZanC, boolean isCaiC) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameIcon = gameIcon;
        this.gameScore = gameScore;
        this.commentPid = commentPid;
        this.commentContent = commentContent;
        this.commentScore = commentScore;
        this.commentTime = commentTime;
        this.commentPhoneType = commentPhoneType;
        this.userId = userId;
        this.userIcon = userIcon;
        this.userName = userName;
        this.zanCount = zanCount;
        this.caiCount = caiCount;
        this.isZan = isZan;
        this.isCai = isCai;
        this.isZanC = isZanC;
        this.isCaiC = isCaiC;
    }
}
