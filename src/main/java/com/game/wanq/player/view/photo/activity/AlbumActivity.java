/*
 * Lists MediaStore image URIs, read on a worker thread, in a grid where the user ticks pictures.
 * The photos and checked lists drive the grid cells, the tick marks and the 完成 button. Tapping 完成
 * copies checked and decodes each picture, scaled down, on another thread. It then appends the
 * results to the shared SelectedPhotos.items on the main thread and finishes. The workers pass
 * results back through runOnUiThread, so photos, checked and the views change only on the main
 * thread.
 */
package com.game.wanq.player.view.photo.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.utils.ActivityStack;
import com.game.wanq.player.view.photo.util.PhotoItem;
import com.game.wanq.player.view.photo.util.SelectedPhotos;
import com.wanq.create.player.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册: the pictures of the device's MediaStore in a grid. The pictures ticked here are added to
 * SelectedPhotos.items when 完成 is tapped, and the screen that opened this one shows them on its
 * return. At most 9 pictures are held in all.
 */
public class AlbumActivity extends Activity implements View.OnClickListener {

    /**
     * The most pictures SelectedPhotos may hold, as the real-name form allows.
     */
    private static final int MAX_PHOTOS = 9;
    /**
     * Longest side, in pixels, of a picture decoded for the form.
     */
    private static final int MAX_SIDE = 1024;

    private LinearLayout backLayout;
    private TextView titleText, emptyText;
    private Button okButton;
    private GridView photoGrid;
    private AlbumAdapter adapter;
    /**
     * Image URIs newest first; an index here is the same as a grid position.
     */
    private final List<Uri> photos = new ArrayList<>();
    /**
     * Ticked URIs in the order they were ticked. Its size plus SelectedPhotos.items.size() is kept
     * at most MAX_PHOTOS.
     */
    private final List<Uri> checked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_album_activity);
        ActivityStack.getInstance().addActivity(AlbumActivity.this);
        backLayout = (LinearLayout) findViewById(R.id.albumBack);
        titleText = (TextView) findViewById(R.id.albumTitle);
        emptyText = (TextView) findViewById(R.id.albumEmpty);
        okButton = (Button) findViewById(R.id.albumOk);
        photoGrid = (GridView) findViewById(R.id.albumGrid);
        backLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        adapter = new AlbumAdapter(this);
        photoGrid.setAdapter(adapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = photos.get(position);
                // A second tap unticks and is always allowed. A new tick is refused once the total
                // would pass the cap: with 7 pictures already held and 2 ticked, 7 + 2 = 9 ≥ 9, so
                // a third tick only shows the toast.
                if (checked.contains(uri)) {
                    checked.remove(uri);
                } else if (SelectedPhotos.items.size() + checked.size() >= MAX_PHOTOS) {
                    Toast.makeText(AlbumActivity.this, "最多选择" + MAX_PHOTOS + "张图片", Toast.LENGTH_SHORT).show();
                    // Returning here skips the refresh, since nothing changed.
                    return;
                } else {
                    checked.add(uri);
                }
                updateCount();
                adapter.notifyDataSetChanged();
            }
        });
        // Run before loading so the button reads 完成(0) and stays disabled until the first tick.
        updateCount();
        loadPhotos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.albumBack:
                finish();
                break;
            case R.id.albumOk:
                addCheckedPhotos();
                break;
            default:
                break;
        }
    }

    private void updateCount() {
        okButton.setText("完成(" + checked.size() + ")");
        // The button works only while at least one picture is ticked.
        okButton.setEnabled(!checked.isEmpty());
    }

    /**
     * Reads the pictures of the MediaStore, newest first, off the main thread.
     */
    private void loadPhotos() {
        new Thread(new Runnable() {
            public void run() {
                final List<Uri> found = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Only _ID is read; each image's content URI is built from it below, with
                    // DATE_ADDED descending giving newest first.
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media._ID}, null, null,
                            MediaStore.Images.Media.DATE_ADDED + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            found.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    cursor.getLong(0)));
                        }
                    }
                } catch (Exception e) {
                    // A failed query still posts what was read, possibly nothing, so the screen
                    // shows 相册(0) and the empty text rather than hanging.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The user may have left while the query ran; a finishing Activity's views
                        // are not updated.
                        if (isFinishing()) {
                            return;
                        }
                        // The list is replaced whole, not appended to, so the grid never shows
                        // duplicates.
                        photos.clear();
                        photos.addAll(found);
                        titleText.setText("相册(" + photos.size() + ")");
                        emptyText.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Decodes the ticked pictures off the main thread, adds them to SelectedPhotos.items in the
     * order they were ticked, and closes the album.
     */
    private void addCheckedPhotos() {
        // Disabled at once so a second tap cannot start another decode pass and add the same
        // pictures twice.
        okButton.setEnabled(false);
        // Copied so the worker iterates a list that the main thread cannot change under it.
        final List<Uri> picked = new ArrayList<>(checked);
        new Thread(new Runnable() {
            public void run() {
                final List<PhotoItem> items = new ArrayList<>();
                for (Uri uri : picked) {
                    Bitmap bitmap = decode(uri);
                    // A picture that cannot be decoded is skipped; it is counted in the toast
                    // below.
                    if (bitmap != null) {
                        PhotoItem item = new PhotoItem();
                        item.setBitmap(bitmap);
                        items.add(item);
                    }
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        for (PhotoItem item : items) {
                            // The cap is checked again when each item is added, since
                            // SelectedPhotos.items is shared state.
                            if (SelectedPhotos.items.size() < MAX_PHOTOS) {
                                SelectedPhotos.items.add(item);
                            }
                        }
                        // Only pictures that failed to decode trigger this toast; pictures dropped
                        // by the cap do not.
                        if (items.size() < picked.size()) {
                            Toast.makeText(AlbumActivity.this, "部分图片无法读取", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * The picture scaled down by a power of two until its longest side is at most MAX_SIDE, or
     * null when it cannot be read.
     */
    private Bitmap decode(Uri uri) {
        InputStream in = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the width and height; no pixels are allocated.
            bounds.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            // That pass consumed the stream, so the picture is opened again for the real decode.
            in.close();
            int sample = 1;
            // Halves until the longest side fits. For 4000×3000: 4000/1 > 1024, then 4000/2 = 2000
            // > 1024, then 4000/4 = 1000 stops at sample 4, giving about 1000×750. Integer
            // division is used throughout.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closes the stream of the second pass whether the decode succeeded or threw.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One cell per MediaStore picture, with a tick on the ones chosen.
     */
    private class AlbumAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        AlbumAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since photos has no ids of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.photo_album_item, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.albumItemImage);
                holder.check = (CheckBox) convertView.findViewById(R.id.albumItemCheck);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Uri uri = photos.get(position);
            // Glide loads the thumbnail asynchronously into the recycled ImageView and takes the
            // new URI when the cell is reused.
            Glide.with(AlbumActivity.this).load(uri).centerCrop().into(holder.image);
            // The tick is set again from checked on every bind, because a recycled cell still
            // shows its previous picture's state.
            holder.check.setChecked(checked.contains(uri));
            return convertView;
        }
    }

    /**
     * Keeps a cell's views so findViewById runs once per inflated cell.
     */
    private static class ViewHolder {
        ImageView image;
        CheckBox check;
    }
}
