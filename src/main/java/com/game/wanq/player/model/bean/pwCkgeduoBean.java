/*
 * Serializable bundle of a TUsers object with extra string and int values.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

public class pwCkgeduoBean implements Serializable {
    public TUsers tUsers;
    public String userGt;
    /**
     * The three int fields are primitives that default to zero and never hold null, while userGt
     * and userDingdanNum may be null.
     */
    public int usership;
    public int userdingdan;
    public int userDjian;
    public String userDingdanNum;

    public pwCkgeduoBean(TUsers tUsers, String userGt, int usership, int userdingdan, int userDjian, String userDingdanNum) {
        this.tUsers = tUsers;
        this.userGt = userGt;
        this.usership = usership;
        this.userdingdan = userdingdan;
        this.userDjian = userDjian;
        this.userDingdanNum = userDingdanNum;
    }
}
