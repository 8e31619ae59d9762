package com.game.wanq.player.newwork.media.model;

import com.b.a.a.a.c_2;
import com.b.a.a.a.i;

/**
 * Row kept per cached video and looked up by key. CacheFiles.saveRecord sets path and size only
 * when it creates the row, and bumps playCount and playTime on every play.
 */
public class VideoRecord {

    @c_2(a = "playTime")
    private long playTime;//最后一次播放时间

    @c_2(a = "playCount")
    private int playCount;//播放次数

    @c_2(a = "videoPath")
    private String videoPath;//视频的绝对路径

    @c_2(a = "fileSize")
    private long fileSize;//文件的总长度

    @c_2(a = "key")
    @i(a = com.b.a.a.c.a_2.BY_MYSELF)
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

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
