// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry serves. Written from
// the app's callers; only the members the app uses. It keeps the player's state and tells its
// listener, but decodes and renders nothing.
package com.tencent.rtmp;

public class TXLiveConstants {

    /** Playback began. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;

    public static final int RENDER_ROTATION_PORTRAIT = 0;
}
