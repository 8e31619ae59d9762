// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry serves. Written from
// the app's callers; only the members the app uses. It keeps the player's state and tells its
// listener, but decodes and renders nothing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a player shows its video in. Nothing is rendered, so it stays an empty frame; the
 * lifecycle calls have no surface to pass on to.
 */
public class TXCloudVideoView extends FrameLayout {

    private boolean showLog;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Whether the player's log would be drawn over the video.
     */
    public void showLog(boolean showLog) {
        this.showLog = showLog;
    }

    /**
     * Where the player's log would be drawn; there is no log to draw.
     */
    public void setLogMargin(float left, float right, float top, float bottom) {
    }
}
