package com.game.wanq.player.view.banner;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the page views of a Banner: createImageView gives the view of one page (null
 * lets the Banner use a plain ImageView), displayImage loads the page's image into it.
 */
public interface BannerImageLoader<T extends View> {

    T createImageView(Context context);

    void displayImage(Context context, Object path, T imageView);
}
