// Stand-in for ShareSDK (cn.sharesdk, with OnekeyShare), which no registry serves. Written from the
// app's callers; only the members the app uses. It cannot reach any platform, so every share fails.
package cn.sharesdk.framework;

/**
 * A platform a share goes to, by its name (QQ.NAME, Wechat.NAME, ...).
 */
public class Platform {

    /** The action code of a share. */
    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
