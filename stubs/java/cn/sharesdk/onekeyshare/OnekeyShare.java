// Stand-in for ShareSDK (cn.sharesdk, with OnekeyShare), which no registry serves. Written from the
// app's callers; only the members the app uses. It cannot reach any platform, so every share fails.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * One share: what is shared, to which platform (all of them when none is set), and who hears how
 * it went.
 */
public class OnekeyShare {

    private String platform;
    private boolean disableSSO;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        this.disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Shares. No platform can be reached, so the callback hears of an error.
     */
    public void show(Context context) {
        if (callback != null) {
            callback.onError(new Platform(platform), Platform.ACTION_SHARE,
                    new UnsupportedOperationException("sharing \"" + title + "\" (" + url + ") to "
                            + (platform != null ? platform : "a platform") + " is not available"));
        }
    }
}
