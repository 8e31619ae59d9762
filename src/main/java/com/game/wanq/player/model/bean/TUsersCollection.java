/*
 * Records one collected object for a user: the record id, the user id, the object's type and id,
 * when it was collected, and the name, top image and score shown for it. The constructor sets all
 * of these once into public fields.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;

/**
 * An object a user collected.
 */
public class TUsersCollection implements Serializable {
    public String pid;
    public String uid;
    public int type;
    public String typeObjid;
    public String time;
    public String name;
    public String topimg;
    /**
     * Boxed Double, so a collected object without a score can carry null here.
     */
    public Double score;

    public TUsersCollection(String pid, String uid, int type, String typeObjid, String time, String name, String topimg, Double score) {
        this.pid = pid;
        this.uid = uid;
        this.type = type;
        this.typeObjid = typeObjid;
        this.time = time;
        this.name = name;
        this.topimg = topimg;
        this.score = score;
    }

    @Override
    public String toString() {
        return "TUsersCollection{" +
                "pid=" + pid +
                ", uid=" + uid +
                ", type=" + type +
                ", typeObjid=" + typeObjid +
                ", time=" + time +
                ", name=" + name +
                ", topimg=" + topimg +
                ", score=" + score +
                '}';
    }
}
