/*
 * Stores VideoRecord rows in a single LiteOrm database instance, created when the class is first
 * used, and looks them up by key.
 */
package com.game.wanq.player.newwork.media.cache;

import com.game.wanq.player.newwork.media.model.VideoRecord;
import com.game.wanq.player.view.APPAplication;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

public class VideoRecordDao {

    private static LiteOrm database =
            LiteOrm.newSingleInstance(new DataBaseConfig(APPAplication.getAppContext(), "VideoPlayerDemo"));

    public static void save(VideoRecord record) {
        database.save(record);
    }

    public static void delete(VideoRecord record) {
        database.delete(record);
    }

    /**
     * Returns the row whose key column equals key, or null when there is none. Key is the primary
     * key, so there is at most one match.
     */
    public static VideoRecord findByKey(String key) {
        ArrayList<VideoRecord> records =
                database.query(new QueryBuilder<>(VideoRecord.class).where("key=?", key));
        if (records.size() > 0) {
            return records.get(0);
        }
        return null;
    }
}
