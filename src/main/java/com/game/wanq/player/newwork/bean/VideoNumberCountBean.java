/*
 * Persisted video counter for one pid, stored through LitePal, which maps this class's fields to a
 * database table and supplies the save and query operations inherited from LitePalSupport.
 */
package com.game.wanq.player.newwork.bean;

import org.litepal.crud.LitePalSupport;

public class VideoNumberCountBean extends LitePalSupport {

    /**
     * id is a boxed Long, so it is null on a new instance until a value is set.
     */
    private Long id;
    private String pid;
    private int videoTotalNumber;
    private int videoNumber;

    public Long getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public int getVideoNumber() {
        return videoNumber;
    }

    public int getVideoTotalNumber() {
        return videoTotalNumber;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setVideoNumber(int videoNumber) {
        this.videoNumber = videoNumber;
    }

    public void setVideoTotalNumber(int videoTotalNumber) {
        this.videoTotalNumber = videoTotalNumber;
    }

    @Override
    public String toString() {
        return "VideoNumberCountBean{" +
                "id=" + id +
                ", pid='" + pid + '\'' +
                ", videoTotalNumber=" + videoTotalNumber +
                ", videoNumber=" + videoNumber +
                '}';
    }
}
