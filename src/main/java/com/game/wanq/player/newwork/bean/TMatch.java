/*
 * Holds the same match fields as MatchBean except location, but keeps the scores as boxed Doubles.
 * Besides a no-argument constructor, it offers four positional constructors, each filling a
 * different subset of fields. Fields a constructor skips stay null until a setter fills them, and
 * no constructor sets title, intro or address. It doesn't override toString, so printing one shows
 * Object's default class-and-hash form.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

public class TMatch implements Serializable{
    /**
     * The fixed serialVersionUID keeps the stream id the same across compatible edits such as
     * adding a field. An added field then reads as null from older streams.
     */
    private static final long serialVersionUID = 1L;

    private String pid;  //主键id
    private String title;//赛事标题
    private String intro;//赛事介绍
    private String address;//赛事地址
    private String buleTeamPid;
    private String redTeamPid;
    private String matchGamePid;
    private String matchLevel;//赛事级别
    private String winTeamPid;
    private String loseTeamPid;
    private String startTime;//赛事开始时间
    private String overTime;//赛事结束时间
    private String signOverTime;
    private String winTeamKda;
    private String loseTeamKda;
    /**
     * As Doubles, the scores can be null. Unboxing a null score, e.g. double s =
     * getWinTeamScore(), throws NullPointerException, as it does on a bean built with the
     * seven-argument or no-argument constructor.
     */
    private Double winTeamScore;
    private Double loseTeamScore;
   
    private String buleTeamName;
    private String redTeamName;
    private String matchGameName;
    private String buleTeamIcon;
    private String redTeamIcon;
    private String matchGameIcon;
    /**
     * userSignTeamPid is set only by the thirteen-argument constructor or its setter.
     */
    private String userSignTeamPid;
    /**
     * Fills only the ids and times plus winTeamPid, which comes last even though it is declared
     * earlier. Every parameter is a String, so swapped arguments compile silently. For example,
     * new TMatch(id, a, b, s, o, g, a) leaves loseTeamPid, matchGamePid, both KDAs, both scores
     * and all names and icons null.
     */
    public TMatch(String pid, String buleTeamPid, String redTeamPid, String startTime, String overTime,
			String signOverTime, String winTeamPid) {
		super();
		this.pid = pid;
		this.buleTeamPid = buleTeamPid;
		this.redTeamPid = redTeamPid;
		this.startTime = startTime;
		this.overTime = overTime;
		this.signOverTime = signOverTime;
		this.winTeamPid = winTeamPid;
	}

    /**
     * Sets the outcome fields and userSignTeamPid but not startTime or signOverTime. It takes
     * overTime after the win and lose ids, so its positional order differs from the field order.
     */
    public TMatch(String pid,String buleTeamPid, String redTeamPid, String matchGamePid,
            String matchLevel, String winTeamPid, String loseTeamPid, String overTime, String winTeamKda, String loseTeamKda,
            Double winTeamScore, Double loseTeamScore,String userSignTeamPid) {
        super();
        this.pid = pid;
        this.buleTeamPid = buleTeamPid;
        this.redTeamPid = redTeamPid;
        this.matchGamePid = matchGamePid;
        this.matchLevel = matchLevel;
        this.winTeamPid = winTeamPid;
        this.loseTeamPid = loseTeamPid;
        this.overTime = overTime;
        this.winTeamKda = winTeamKda;
        this.loseTeamKda = loseTeamKda;
        this.winTeamScore = winTeamScore;
        this.loseTeamScore = loseTeamScore;
        this.userSignTeamPid = userSignTeamPid;
    }
    
    /**
     * The widest constructor: everything from the fourteen-argument form plus the three names and
     * three icons, twenty parameters in all. It leaves userSignTeamPid, title, intro and address
     * null.
     */
    public TMatch(String pid, String buleTeamPid, String redTeamPid, String matchGamePid,
            String matchLevel, String winTeamPid, String loseTeamPid,
            String startTime, String overTime, String signOverTime, 
            String winTeamKda, String loseTeamKda, Double winTeamScore,
            Double loseTeamScore,String buleTeamName,String redTeamName,
            String matchGameName,String buleTeamIcon,String redTeamIcon,
            String matchGameIcon) {
        super();
        this.pid = pid;
        this.buleTeamPid = buleTeamPid;
        this.redTeamPid = redTeamPid;
        this.matchGamePid = matchGamePid;
        this.matchLevel = matchLevel;
        this.winTeamPid = winTeamPid;
        this.loseTeamPid = loseTeamPid;
        this.startTime = startTime;
        this.overTime = overTime;
        this.signOverTime = signOverTime;
        this.winTeamKda = winTeamKda;
        this.loseTeamKda = loseTeamKda;
        this.winTeamScore = winTeamScore;
        this.loseTeamScore = loseTeamScore;
        this.buleTeamName = buleTeamName;
        this.redTeamName = redTeamName;
        this.matchGameName = matchGameName;
        this.buleTeamIcon = buleTeamIcon;
        this.redTeamIcon = redTeamIcon;
        this.matchGameIcon = matchGameIcon;
    }

    /**
     * Leaves every field null, to be filled entirely through setters.
     */
    public TMatch() {
		super();
	}

	/**
	 * Sets the fourteen id, time, KDA and score fields in declaration order. Names, icons and
	 * userSignTeamPid stay null.
	 */
	public TMatch(String pid, String buleTeamPid, String redTeamPid, String matchGamePid,
			String matchLevel, String winTeamPid, String loseTeamPid, String startTime,
			String overTime, String signOverTime, String winTeamKda, String loseTeamKda,
			Double winTeamScore, Double loseTeamScore) {
		super();
		this.pid = pid;
		this.buleTeamPid = buleTeamPid;
		this.redTeamPid = redTeamPid;
		this.matchGamePid = matchGamePid;
		this.matchLevel = matchLevel;
		this.winTeamPid = winTeamPid;
		this.loseTeamPid = loseTeamPid;
		this.startTime = startTime;
		this.overTime = overTime;
		this.signOverTime = signOverTime;
		this.winTeamKda = winTeamKda;
		this.loseTeamKda = loseTeamKda;
		this.winTeamScore = winTeamScore;
		this.loseTeamScore = loseTeamScore;
	}

	public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }


    public String getBuleTeamPid() {
        return buleTeamPid;
    }

    public void setBuleTeamPid(String buleTeamPid) {
        this.buleTeamPid = buleTeamPid;
    }

    public String getRedTeamPid() {
        return redTeamPid;
    }

    public void setRedTeamPid(String redTeamPid) {
        this.redTeamPid = redTeamPid;
    }

    public String getMatchGamePid() {
        return matchGamePid;
    }

    public void setMatchGamePid(String matchGamePid) {
        this.matchGamePid = matchGamePid;
    }

    public String getMatchLevel() {
        return matchLevel;
    }

    public void setMatchLevel(String matchLevel) {
        this.matchLevel = matchLevel;
    }

    public String getWinTeamPid() {
        return winTeamPid;
    }

    public void setWinTeamPid(String winTeamPid) {
        this.winTeamPid = winTeamPid;
    }

    public String getLoseTeamPid() {
        return loseTeamPid;
    }

    public void setLoseTeamPid(String loseTeamPid) {
        this.loseTeamPid = loseTeamPid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getSignOverTime() {
        return signOverTime;
    }

    public void setSignOverTime(String signOverTime) {
        this.signOverTime = signOverTime;
    }

    public String getWinTeamKda() {
        return winTeamKda;
    }

    public void setWinTeamKda(String winTeamKda) {
        this.winTeamKda = winTeamKda;
    }

    public String getLoseTeamKda() {
        return loseTeamKda;
    }

    public void setLoseTeamKda(String loseTeamKda) {
        this.loseTeamKda = loseTeamKda;
    }

    public Double getWinTeamScore() {
        return winTeamScore;
    }

    /**
     * Accepts null, which clears the score rather than setting it to zero.
     */
    public void setWinTeamScore(Double winTeamScore) {
        this.winTeamScore = winTeamScore;
    }

    public Double getLoseTeamScore() {
        return loseTeamScore;
    }

    public void setLoseTeamScore(Double loseTeamScore) {
        this.loseTeamScore = loseTeamScore;
    }

    public String getBuleTeamName() {
        return buleTeamName;
    }

    public void setBuleTeamName(String buleTeamName) {
        this.buleTeamName = buleTeamName;
    }

    public String getRedTeamName() {
        return redTeamName;
    }

    public void setRedTeamName(String redTeamName) {
        this.redTeamName = redTeamName;
    }

    public String getMatchGameName() {
        return matchGameName;
    }

    public void setMatchGameName(String matchGameName) {
        this.matchGameName = matchGameName;
    }

    public String getBuleTeamIcon() {
        return buleTeamIcon;
    }

    public void setBuleTeamIcon(String buleTeamIcon) {
        this.buleTeamIcon = buleTeamIcon;
    }

    public String getRedTeamIcon() {
        return redTeamIcon;
    }

    public void setRedTeamIcon(String redTeamIcon) {
        this.redTeamIcon = redTeamIcon;
    }

    public String getMatchGameIcon() {
        return matchGameIcon;
    }

    public void setMatchGameIcon(String matchGameIcon) {
        this.matchGameIcon = matchGameIcon;
    }

    public String getUserSignTeamPid() {
        return userSignTeamPid;
    }

    public void setUserSignTeamPid(String userSignTeamPid) {
        this.userSignTeamPid = userSignTeamPid;
    }

	/**
	 * title, intro and address can only be set through these accessors, since no constructor takes
	 * them.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
