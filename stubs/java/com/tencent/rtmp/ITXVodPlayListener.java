// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry serves. Written from
// the app's callers; only the members the app uses. It keeps the player's state and tells its
// listener, but decodes and renders nothing.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    /**
     * A playback event (TXLiveConstants.PLAY_EVT_*), on the main thread.
     */
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
