// Stand-in for the Tencent LiteAV player SDK's media data source interface
// (com.tencent.ijk.media.player.misc), which no registry serves. Written from the app's callers.
package com.tencent.ijk.media.player.misc;

import java.io.IOException;

/**
 * A source of media bytes read by position.
 */
public interface IMediaDataSource {

    /**
     * Reads up to size bytes at position into buffer from offset; answers the count read, or -1 at
     * the end.
     */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
