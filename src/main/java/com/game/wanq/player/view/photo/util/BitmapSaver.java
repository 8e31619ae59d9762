package com.game.wanq.player.view.photo.util;

import android.graphics.Bitmap;

import com.game.wanq.player.view.APPAplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    /**
     * Writes the picture as a JPEG to the given path (a bare name goes to the app's cache folder),
     * creating its folder, and returns the file; null when it cannot be written.
     */
    public static File save(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        if (!file.isAbsolute()) {
            file = new File(APPAplication.getAppContext().getCacheDir(), filePath);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
