// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses. Nothing leaves the device: what this device sends is kept
// in memory.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

/**
 * The folders that files of messages are kept in; set up by EMClient.init.
 */
public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    private File imagePath;

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public void initDirs(Context context) {
        imagePath = new File(context.getExternalFilesDir(null), "image");
    }

    /**
     * The picture folder; null before EMClient.init.
     */
    public File getImagePath() {
        return imagePath;
    }
}
