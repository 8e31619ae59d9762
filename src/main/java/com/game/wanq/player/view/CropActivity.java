package com.game.wanq.player.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kevin.crop.UCrop;
import com.wanq.create.player.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop step that UCrop.withTargetActivity names: shows the largest centred part of the source
 * picture that has the asked aspect ratio, and on 确定 writes it as a JPEG to the output Uri, no
 * larger than the asked maximum size. Answers RESULT_OK with UCrop's output Uri, or
 * UCrop.RESULT_ERROR with the error when the picture cannot be read or written.
 */
public class CropActivity extends Activity implements View.OnClickListener {

    /**
     * Longest side, in pixels, of the source picture as it is decoded.
     */
    private static final int MAX_DECODE_SIDE = 2048;

    private LinearLayout cancelLayout;
    private TextView okText;
    private ImageView cropImage;
    private Uri outputUri;
    private Bitmap croppedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_activity);
        cancelLayout = (LinearLayout) findViewById(R.id.cropCancel);
        okText = (TextView) findViewById(R.id.cropOk);
        cropImage = (ImageView) findViewById(R.id.cropImage);
        cancelLayout.setOnClickListener(this);
        okText.setOnClickListener(this);

        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source = decode(inputUri);
            Bitmap cropped = cropToAspect(source, intent);
            croppedBitmap = scaleToMaxSize(cropped, intent);
            cropImage.setImageBitmap(croppedBitmap);
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cropCancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.cropOk:
                saveAndFinish();
                break;
            default:
                break;
        }
    }

    /**
     * The source picture, halved until its longest side is at most MAX_DECODE_SIDE.
     */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = getContentResolver().openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("Cannot read the picture " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    /**
     * The largest centred part of the picture with the asked aspect ratio; the whole picture when
     * no ratio was asked.
     */
    private Bitmap cropToAspect(Bitmap source, Intent intent) {
        if (!intent.getBooleanExtra(UCrop.EXTRA_ASPECT_RATIO_SET, false)) {
            return source;
        }
        float ratio = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1f)
                / intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1f);
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /**
     * The picture shrunk, keeping its shape, to fit the asked maximum size; unchanged when it fits
     * already or no maximum was asked.
     */
    private Bitmap scaleToMaxSize(Bitmap bitmap, Intent intent) {
        if (!intent.getBooleanExtra(UCrop.EXTRA_MAX_SIZE_SET, false)) {
            return bitmap;
        }
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, bitmap.getWidth());
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, bitmap.getHeight());
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private void saveAndFinish() {
        try {
            OutputStream out = getContentResolver().openOutputStream(outputUri);
            try {
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        Intent result = new Intent();
        result.putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri);
        setResult(RESULT_OK, result);
        finish();
    }

    private void finishWithError(Throwable error) {
        Intent result = new Intent();
        result.putExtra(UCrop.EXTRA_ERROR, error);
        setResult(UCrop.RESULT_ERROR, result);
        finish();
    }
}
