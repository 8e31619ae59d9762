/*
 * Device and network details for a user, such as model, MAC, IPv4, OS version, channel and phone
 * number, all kept as Strings. Unlike the other beans here, it does not implement Serializable.
 */
package com.game.wanq.player.model.bean;

public class UserPhoneinfo {
    /**
     * Every field is private and the class declares no accessors, so values are fixed at
     * construction unless read or written reflectively.
     */
    private String pid;
    private String mid;
    private String androidid;
    private String model;
    private String mac;
    private String ipv4;
    private String manufacturer;
    private String phonetype;
    private String networkname;
    private String simnetworkname;
    private String osversion;
    private String serianum;
    private String channel;
    private String uptime;
    private String phomenum;
    private String userId;


    /**
     * All sixteen parameters are Strings taken positionally, so swapping two neighbours compiles
     * without complaint and quietly stores data in the wrong field.
     */
    public UserPhoneinfo(String pid, String mid, String androidid, String model, String mac, String ipv4, String manufacturer, String phonetype, String networkname, String simnetworkname, String osversion, String serianum, String channel, String uptime, String phomenum, String userId) {
        this.pid = pid;
        this.mid = mid;
        this.androidid = androidid;
        this.model = model;
        this.mac = mac;
        this.ipv4 = ipv4;
        this.manufacturer = manufacturer;
        this.phonetype = phonetype;
        this.networkname = networkname;
        this.simnetworkname = simnetworkname;
        this.osversion = osversion;
        this.serianum = serianum;
        this.channel = channel;
        this.uptime = uptime;
        this.phomenum = phomenum;
        this.userId = userId;
    }
}
