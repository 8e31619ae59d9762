// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses. Nothing leaves the device: what this device sends is kept
// in memory.
package com.hyphenate.chat;

import java.io.File;

/**
 * A recording held in a local file, with its length in seconds. Nothing is uploaded, so it has no
 * remote address.
 */
public class EMVoiceMessageBody extends EMMessageBody {

    private final String localUrl;
    private final String remoteUrl = "";
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int duration) {
        this.localUrl = voiceFile.getAbsolutePath();
        this.length = duration;
    }

    public int getLength() {
        return length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    @Override
    public String toString() {
        return "voice:" + localUrl + "," + length + "s";
    }
}
