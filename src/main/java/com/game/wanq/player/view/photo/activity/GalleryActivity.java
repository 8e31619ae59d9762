/*
 * Reads the index passed under "ID", with 0 when it is absent. It shows the index's 1-based number
 * against the total and that item's Bitmap from SelectedPhotos.items. The back area closes the
 * screen.
 */
package com.game.wanq.player.view.photo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.newwork.utils.ActivityStack;
import com.game.wanq.player.view.photo.util.SelectedPhotos;
import com.wanq.create.player.R;

/**
 * 照片浏览: shows the chosen picture at index "ID" of SelectedPhotos.items, full size.
 */
public class GalleryActivity extends Activity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView indexText;
    private ImageView photoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_gallery_activity);
        ActivityStack.getInstance().addActivity(GalleryActivity.this);
        backLayout = (LinearLayout) findViewById(R.id.galleryBack);
        indexText = (TextView) findViewById(R.id.galleryIndex);
        photoImage = (ImageView) findViewById(R.id.galleryImage);
        backLayout.setOnClickListener(this);
        // The caller passes the grid position of a picture, never that of the add tile.
        int index = getIntent().getIntExtra("ID", 0);
        // Example: index 2 with 5 items held shows "3/5".
        indexText.setText((index + 1) + "/" + SelectedPhotos.items.size());
        // The index must lie within SelectedPhotos.items; get throws IndexOutOfBoundsException
        // otherwise, including for an empty list.
        photoImage.setImageBitmap(SelectedPhotos.items.get(index).getBitmap());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.galleryBack) {
            finish();
        }
    }
}
