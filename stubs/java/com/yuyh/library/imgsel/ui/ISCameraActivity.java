/*
 * Stand-in for ImageSelector 2.x (com.yuyh.library.imgsel.ui.ISCameraActivity): takes one picture
 * with the device camera into the media store and answers with its path in the extra "result".
 */
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * This stub never reads the ISCameraConfig it is sent, so needCrop and cropSize have no effect and
 * the raw shot is returned, unlike the library, whose camera crops the picture when needCrop is
 * set.
 */
public class ISCameraActivity extends Activity {

    public static final String INTENT_CONFIG = "config";
    public static final String INTENT_RESULT = "result";

    private static final int REQUEST_CAMERA = 5;
    private static final String STATE_URI = "photoUri";

    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(STATE_URI);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        if (photoUri == null || intent.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_URI, photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        String path = resultCode == RESULT_OK ? pathOf(photoUri) : null;
        if (path == null) {
            if (photoUri != null) {
                getContentResolver().delete(photoUri, null, null);
            }
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(INTENT_RESULT, path));
        }
        finish();
    }

    private String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
