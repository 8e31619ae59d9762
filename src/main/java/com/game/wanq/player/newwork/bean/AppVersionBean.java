package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * Newest app version as the server reports it (version/findNewVersion).
 */
public class AppVersionBean implements Serializable {
    private String pid;
    private String versionCode;
    private String versionName;
    private String discretion; // 更新说明
    private String url; // 安装包地址

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDiscretion() {
        return discretion;
    }

    public void setDiscretion(String discretion) {
        this.discretion = discretion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AppVersionBean{" +
                "pid=" + pid +
                ", versionCode=" + versionCode +
                ", versionName=" + versionName +
                ", discretion=" + discretion +
                ", url=" + url +
                '}';
    }
}
