/*
 * Serves a video to the player by byte offset, either from a complete local copy or from an HTTP
 * range download that is mirrored into a cache file as it is read. getSize() must run first. It
 * looks up the record keyed by the URL's MD5 and opens either the cached file, or a stream from
 * byte 0 together with an empty cache file. readAt() compares the requested offset with position,
 * seeks or reconnects as needed, then copies exactly the requested bytes. close() releases both
 * handles and keeps the cache file only if it reached the full length.
 */
package com.game.wanq.player.newwork.media.cache;

import com.game.wanq.player.newwork.media.model.VideoRecord;
import com.game.wanq.player.view.APPAplication;
import com.tencent.ijk.media.player.misc.IMediaDataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VideoDataSource implements IMediaDataSource {

    private String url;
    /**
     * Full length of the video in bytes. It is set from the cached file, or from each HTTP
     * response as its content length plus the requested start offset.
     */
    private long totalLength;
    private InputStream inputStream;
    private RandomAccessFile randomAccessFile;
    private String cacheKey;
    private File cacheFile;
    /**
     * Offset of the next byte readAt expects; a request at any other offset counts as a seek.
     */
    private long position = 0;
    /**
     * True when playing a complete cached file. In that case there is no network stream and
     * nothing is written.
     */
    private boolean cachedLocally;

    public VideoDataSource(String url) {
        this.url = url;
        cacheKey = MediaUtils.md5(this.url);
    }


    @Override
    public int readAt(long pos, byte[] buffer, int offset, int size) throws IOException {
        // Reports end of stream past the end, and also before getSize() has opened the source,
        // since the file handle is null until then.
        if (pos >= totalLength || randomAccessFile == null) {
            return -1;
        }
        boolean save = seekTo(pos);
        // Clips the read at the end. E.g. totalLength 1000, pos 900, size 200 gives size 200 -
        // (1100 - 1000) = 100.
        if (pos + size > totalLength) {
            //读取字节数组超出视频总长度
            size = (int) (size - (pos + size - totalLength));
        }

        //从文件或者输入流中读取数据
        byte[] data;
        if (cachedLocally) {
            data = readFile(randomAccessFile, size);
        } else {
            data = readStream(inputStream, size);
        }

        // If the source ends early, data is null: nothing is copied, position stays and end of
        // stream is reported.
        if (data != null) {
            System.arraycopy(data, 0, buffer, offset, size);
            // Bytes are appended only when seekTo allowed it and the cache file ends exactly at pos,
            // so after a forward jump while streaming nothing is written.
            if (save && !cachedLocally && randomAccessFile.length() == pos) {
                randomAccessFile.write(data);
            }
            position += size;
        } else {
            return -1;
        }
        return size;
    }

    //返回读取的数据是否需要写入缓存文件
    private boolean seekTo(long pos) throws IOException {
        // While streaming, moving back truncates the cache file to pos and caching continues from
        // there. Moving forward leaves the cache untouched and returns false, so the bytes at the
        // new offset are not appended. Either way the HTTP stream is reopened at pos, which also
        // resets totalLength.
        boolean save = true;
        if (position != pos) {
            if (cachedLocally) {
                randomAccessFile.seek(pos);
            } else {
                //位置变化时需要重新建立连接，向后移动时还要截断缓存文件
                if (position > pos) {
                    // The handle is closed before reopenCacheFile deletes and replaces the file
                    // under it; reopenCacheFile opens the new handle.
                    randomAccessFile.close();
                    reopenCacheFile(pos);
                    randomAccessFile.seek(pos);
                } else {
                    save = false;
                }
                inputStream.close();
                inputStream = openHttpStream((int) pos);
            }
            position = pos;
        }
        return save;
    }

    /**
     * 从比如http的读流中读取字节数组
     */
    private byte[] readStream(InputStream stream, int length) throws IOException {
        // Collects exactly length bytes, shrinking the buffer to what is still missing after each
        // short read. If the stream ends first, the partial bytes are dropped and null is
        // returned.
        data:
        {
            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            byte[] buffer = new byte[length];
            while (true) {
                int len = stream.read(buffer);
                if (len == -1) {
                    break data;
                }
                stream2.write(buffer, 0, len);
                if (stream2.size() == length) {
                    return stream2.toByteArray();
                }
                buffer = new byte[length - stream2.size()];   // 更新buffer的长度后继续读
            }
        }
        return null;
    }


    //从文件中读取字节数组
    private byte[] readFile(RandomAccessFile accessFile, int length) throws IOException {
        // Same loop as readStream, reading from the file handle's current offset.
        data:
        {
            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            byte[] buffer = new byte[length];
            while (true) {
                int len = accessFile.read(buffer);
                if (len == -1) {
                    break data;
                }
                stream2.write(buffer, 0, len);
                if (stream2.size() == length) {
                    return stream2.toByteArray();
                }
                buffer = new byte[length - stream2.size()];   // 更新buffer的长度后继续读
            }
        }
        return null;
    }

    //往后移动时需要重新创建file对象
    private void reopenCacheFile(long pos) throws IOException {
        // Copies the first pos bytes into a temp file, then swaps it in for the cache file. E.g.
        // for pos 10000, the first 8192-byte read leaves copyLength 1808, and the second read
        // writes only those 1808 bytes. If the file is shorter than pos, the temp file is deleted
        // and the cache file is reopened unchanged.
        FileInputStream inputStream = new FileInputStream(cacheFile);
        File tempFile = CacheFiles.createTempFile(APPAplication.getAppContext());
        FileOutputStream outputStream = new FileOutputStream(tempFile);
        try {
            int len;
            byte[] buffer = new byte[8192];
            long copyLength = pos;
            while ((len = inputStream.read(buffer)) != -1) {
                if (copyLength <= len) {
                    outputStream.write(buffer, 0, (int) copyLength);
                    outputStream.close();
                    inputStream.close();
                    cacheFile.delete();
                    tempFile.renameTo(cacheFile);
                    randomAccessFile = new RandomAccessFile(cacheFile, "rw");
                    return;    // 跳出方法
                }
                copyLength -= len;
                outputStream.write(buffer, 0, len);
            }
            //超出文件长度，需要删除
            outputStream.close();
            tempFile.delete();
            randomAccessFile = new RandomAccessFile(cacheFile, "rw");
        } finally {
            outputStream.close();
            inputStream.close();
        }
    }


    /**
     * Opens the source on the first call, so it must run before readAt.
     */
    @Override
    public long getSize() throws IOException {
        if (randomAccessFile == null) {
            openSource();
        }
        return totalLength;
    }


    /**
     * A recorded file that still exists at its recorded size is played in full and its play count
     * bumped. Otherwise the download starts at byte 0.
     */
    private void openSource() throws IOException {
        File file = findCachedFile(cacheKey);
        if (file != null) {
            //cache file
            CacheFiles.saveRecord(cacheKey, file.getAbsolutePath(), file.length());
            cachedLocally = true;
            cacheFile = file;
            randomAccessFile = new RandomAccessFile(cacheFile, "rw");
            totalLength = file.length();
        } else {
            //not cache
            cachedLocally = false;
            inputStream = openHttpStream(0);
            // openHttpStream has just set totalLength, so the new record stores the full length
            // the finished file must reach before findCachedFile accepts it.
            cacheFile = CacheFiles.getCacheFile(APPAplication.getAppContext(), cacheKey, totalLength);
            randomAccessFile = new RandomAccessFile(cacheFile, "rw");
        }
    }

    /**
     * Returns null when there is no record, or its file no longer exists or differs from the
     * recorded size, as a download cut off before close leaves it.
     */
    private File findCachedFile(String key) {
        VideoRecord localCache = VideoRecordDao.findByKey(key);
        if (localCache != null) {
            File file = new File(localCache.getVideoPath());
            if (file.exists() && file.length() == localCache.getFileSize()) return file;
        }
        return null;
    }


    /**
     * Requests the bytes from position to the end with a Range header. E.g. position 4000 and a
     * 6000-byte body give totalLength 10000. Without a body the stream is null and totalLength
     * keeps its value.
     */
    private InputStream openHttpStream(int position) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder()
                .header("RANGE", "bytes=" + position + "-")
                .url(url).get().build()).execute();
        InputStream inputStream = null;
        if (response.body() != null) {
            totalLength = response.body().contentLength() + position;
            inputStream = response.body().byteStream();
        }
        return inputStream;
    }

    /**
     * Removes only the database row. The file stays on disk, but findCachedFile no longer finds it
     * for this key.
     */
    public void deleteRecord() {
        VideoRecord record = VideoRecordDao.findByKey(cacheKey);
        if (record != null) {
            VideoRecordDao.delete(record);
        }
    }

    /**
     * Nulling both handles makes readAt report end of stream afterwards.
     */
    @Override
    public void close() throws IOException {
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }
        if (randomAccessFile != null) {
            randomAccessFile.close();
            randomAccessFile = null;
        }
        // Keeps the cache file only when it holds the whole video, so partial downloads are
        // deleted. Nothing is deleted if getSize() never ran, since cacheFile is set there.
        if (cacheFile != null && cacheFile.length() != totalLength) {
            cacheFile.delete();
        }
    }
}
