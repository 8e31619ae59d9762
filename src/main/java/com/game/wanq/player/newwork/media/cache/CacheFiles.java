/*
 * Creates files in the app's external Downloads directory and keeps one database record per video
 * key, holding its path, size, play count and last play time.
 */
package com.game.wanq.player.newwork.media.cache;

import android.content.Context;
import android.os.Environment;

import com.game.wanq.player.newwork.media.model.VideoRecord;

import java.io.File;
import java.io.IOException;

public class CacheFiles {

    /**
     * Path and size are set only when the key has no record yet. An existing record keeps them and
     * only gets its play count incremented and its play time set to now.
     */
    public static void saveRecord(String key, String path, long fileSize) {
        VideoRecord record = VideoRecordDao.findByKey(key);
        if (record == null) {
            record = new VideoRecord();
            record.setKey(key);
            record.setVideoPath(path);
            record.setFileSize(fileSize);
        }
        record.setPlayCount(record.getPlayCount() + 1);
        record.setPlayTime(System.currentTimeMillis());
        VideoRecordDao.save(record);
    }


    public static File createTempFile(Context context) throws IOException {
        File picFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "" + System.currentTimeMillis());
        if (!picFile.exists()) {
            picFile.createNewFile();
        }
        return picFile;
    }


    /**
     * The file is named by the key itself, so the same key always maps to the same file. Each call
     * also counts as a play through saveRecord.
     */
    public static File getCacheFile(Context context, String key, long length) throws IOException {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File picFile = new File(file, key);
        if (!picFile.exists()) {
            picFile.createNewFile();
        }
        saveRecord(key, picFile.getAbsolutePath(), length);
        return picFile;
    }
}
