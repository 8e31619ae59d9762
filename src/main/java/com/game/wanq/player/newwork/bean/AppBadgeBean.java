/*
 * Stores one LitePal record tying a current user id and a date string to two flags, one for first
 * use of the app and one for whether user info has been filled in. Extending LitePalSupport gives
 * it the library's save and delete calls, so its fields map to table columns. Accessors read and
 * write the fields directly.
 */
package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class AppBadgeBean extends LitePalSupport implements Serializable {

    //自增Id
    private Long id;
    //当前操作用户
    private String currentUid;
    //项目内是否首次使用
    private boolean isFirstUseApp;
    //用户信息是否填写
    private boolean isCheckUserInfo;
    //日期
    private String currentDate;

    public String getCurrentDate() {
        return currentDate;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public Long getId() {
        return id;
    }

    public boolean isCheckUserInfo() {
        return isCheckUserInfo;
    }

    public boolean isFirstUseApp() {
        return isFirstUseApp;
    }

    /**
     * Writes the isCheckUserInfo flag; on a new instance both boolean flags read false until set.
     */
    public void setCheckUserInfo(boolean checkUserInfo) {
        isCheckUserInfo = checkUserInfo;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    public void setFirstUseApp(boolean firstUseApp) {
        isFirstUseApp = firstUseApp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "AppBadgeBean{" +
                "id=" + id +
                ", currentUid='" + currentUid + '\'' +
                ", isFirstUseApp=" + isFirstUseApp +
                ", isCheckUserInfo=" + isCheckUserInfo +
                ", currentDate='" + currentDate + '\'' +
                '}';
    }
}
