// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses. Nothing leaves the device: what this device sends is kept
// in memory.
package com.hyphenate.chat;

import java.io.File;

/**
 * A picture held in a local file. Nothing is uploaded, so it has no remote thumbnail address.
 */
public class EMImageMessageBody extends EMMessageBody {

    private final String localUrl;
    private final String thumbnailUrl = "";

    public EMImageMessageBody(File imageFile) {
        this.localUrl = imageFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String toString() {
        return "image:" + localUrl;
    }
}
