/*
 * Stand-in for ImageSelector 2.x (com.yuyh.library.imgsel.ISNav), which no registry serves. Opens
 * the picture list or the camera for a result: the list answers with the ArrayList<String> of
 * chosen paths, the camera with the shot's path, both under the extra "result".
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISCameraActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {

    private static ISNav instance;

    private ImageLoader imageLoader;

    public static synchronized ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public void displayImage(Context context, String path, android.widget.ImageView imageView) {
        if (imageLoader != null) {
            imageLoader.displayImage(context, path, imageView);
        }
    }

    /** source is an Activity or a (support or framework) Fragment. */
    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        Intent intent = new Intent(contextOf(source), ISListActivity.class);
        intent.putExtra(ISListActivity.INTENT_CONFIG, config);
        start(source, intent, requestCode);
    }

    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode) {
        Intent intent = new Intent(contextOf(source), ISCameraActivity.class);
        intent.putExtra(ISCameraActivity.INTENT_CONFIG, config);
        start(source, intent, requestCode);
    }

    private static Context contextOf(Object source) {
        if (source instanceof Activity) {
            return (Activity) source;
        }
        if (source instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) source).getActivity();
        }
        if (source instanceof android.app.Fragment) {
            return ((android.app.Fragment) source).getActivity();
        }
        throw new IllegalArgumentException("source must be an Activity or a Fragment");
    }

    private static void start(Object source, Intent intent, int requestCode) {
        if (source instanceof Activity) {
            ((Activity) source).startActivityForResult(intent, requestCode);
        } else if (source instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) source).startActivityForResult(intent, requestCode);
        } else {
            ((android.app.Fragment) source).startActivityForResult(intent, requestCode);
        }
    }
}
