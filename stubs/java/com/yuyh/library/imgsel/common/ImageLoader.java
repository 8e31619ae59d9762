/*
 * Stand-in for ImageSelector 2.x (com.yuyh.library.imgsel.common.ImageLoader), which no registry
 * serves: how the picker shows a picture, supplied by the app through ISNav.init.
 */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
