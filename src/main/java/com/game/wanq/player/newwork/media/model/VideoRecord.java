/*
 * Database row for one cached video: where its file is, the length the file must have to count as
 * complete, and how often and when it was last played.
 */
package com.game.wanq.player.newwork.media.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class VideoRecord {

    @Column("playTime")
    private long playTime;//最后一次播放时间

    @Column("playCount")
    private int playCount;//播放次数

    @Column("videoPath")
    private String videoPath;//视频的绝对路径

    @Column("fileSize")
    private long fileSize;//文件的总长度

    /**
     * The app assigns this key itself, so it must be set before the record is saved.
     */
    @Column("key")
    @PrimaryKey(AssignType.BY_MYSELF)
    private String key;//视频地址的md5


    public VideoRecord() {
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
