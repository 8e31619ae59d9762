// Stand-in for ShareSDK (cn.sharesdk, with OnekeyShare), which no registry serves. Written from the
// app's callers; only the members the app uses. It cannot reach any platform, so every share fails.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
