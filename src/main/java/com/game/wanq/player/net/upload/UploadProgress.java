package com.game.wanq.player.net.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports to a ProgressCallback how many of its bytes have been written.
 */
public class UploadProgress extends RequestBody {

    public interface ProgressCallback {
        /**
         * @param writeBytes bytes written so far
         * @param totalBytes length of the whole body, or -1 when unknown
         * @param done       true once every byte has been written
         */
        void onProgress(long writeBytes, long totalBytes, boolean done);
    }

    private final RequestBody requestBody;
    private final ProgressCallback callback;

    public UploadProgress(RequestBody requestBody, ProgressCallback callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long totalBytes = contentLength();
        final long[] written = {0L};
        Sink countingSink = new ForwardingSink(sink) {
            private long writeBytes = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                writeBytes += byteCount;
                written[0] = writeBytes;
                if (callback != null) {
                    callback.onProgress(writeBytes, totalBytes, writeBytes == totalBytes);
                }
            }
        };
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
        if (totalBytes < 0 && callback != null) {
            callback.onProgress(written[0], totalBytes, true);
        }
    }
}
