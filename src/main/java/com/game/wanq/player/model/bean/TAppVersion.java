/*
 * Version record with an Integer versionCode, a name, description text and a url. It does not
 * implement Serializable.
 */
package com.game.wanq.player.model.bean;

/**
 * 描述：APP版本表Bean
 */

public class TAppVersion {
    public String pid;
    public Integer versionCode;
    public String versionName;
    public String discretion;
    public String url;
    // 保持原有的url
    public String oldurl;

    public TAppVersion(String pid, Integer versionCode, String versionName, String discretion, String url) {
        this.pid = pid;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.discretion = discretion;
        this.url = url;
    }
}
