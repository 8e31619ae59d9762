// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses. Nothing leaves the device: what this device sends is kept
// in memory.
package com.hyphenate.chat;

import java.util.List;

/**
 * One page of a paged answer, with the cursor of the next page (empty after the last page).
 */
public class EMCursorResult<T> {

    private final String cursor;
    private final List<T> data;

    EMCursorResult(String cursor, List<T> data) {
        this.cursor = cursor;
        this.data = data;
    }

    public String getCursor() {
        return cursor;
    }

    public List<T> getData() {
        return data;
    }
}
