package com.game.wanq.player.newwork.media.cache;

import com.game.wanq.player.newwork.media.model.VideoRecord;
import com.game.wanq.player.view.APPAplication;

import java.util.ArrayList;

public class VideoRecordDao {

    /**
     * One database shared by all callers, opened when the class is first used.
     */
    private static com.b.a.a_2 database =
            com.b.a.a_2.a(new com.b.a.a.b_2(APPAplication.a, "VideoPlayerDemo"));

    public static void save(VideoRecord record) {
        database.a(record);
    }

    public static void delete(VideoRecord record) {
        database.b(record);
    }

    /**
     * Returns the first row whose key matches, or null if there is none.
     */
    public static VideoRecord findByKey(String key) {
        ArrayList<VideoRecord> records =
                database.a(new com.b.a.a.b.d(VideoRecord.class).a("key=?", key));
        if (records.size() > 0) {
            return records.get(0);
        }
        return null;
    }
}
