/*
 * Holds the decoded Bitmap of one chosen picture: AlbumActivity fills it and GalleryActivity shows
 * it.
 */
package com.game.wanq.player.view.photo.util;

import android.graphics.Bitmap;

/**
 * A picture chosen for upload.
 */
public class PhotoItem {

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
