// Stand-in for ShareSDK (cn.sharesdk, with OnekeyShare), which no registry serves. Written from the
// app's callers; only the members the app uses. It cannot reach any platform, so every share fails.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
