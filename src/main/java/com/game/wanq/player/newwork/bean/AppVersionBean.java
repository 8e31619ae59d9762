package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * Newest app version as the server reports it (version/findNewVersion).
 */
public class AppVersionBean implements Serializable {
    private String discretion; // 更新说明
    private String url; // 安装包地址

    public String getDiscretion() {
        return discretion;
    }

    public String getUrl() {
        return url;
    }
}
