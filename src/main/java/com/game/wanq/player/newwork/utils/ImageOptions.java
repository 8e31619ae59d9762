package com.game.wanq.player.newwork.utils;

import com.wanq.create.player.R;

/**
 * What image requests show while a picture loads or when it fails.
 */
public class ImageOptions {

    /**
     * The app's default picture, as placeholder and error image of avatar and cover requests.
     */
    public static int getDefault() {
        return R.drawable.img_default_bg;
    }
}
