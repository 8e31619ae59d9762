package com.game.wanq.player.newwork.utils;

import com.game.wanq.player.newwork.bean.VideoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory hand-over of video lists between screens, too large for an Intent.
 */
public class DataCache {

    private static DataCache instance;

    private final Map<String, List<VideoBean>> videoLists = new HashMap<>();

    public static synchronized DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    private DataCache() {
    }

    public synchronized void put(String key, List<VideoBean> videos) {
        videoLists.put(key, videos);
    }

    /**
     * The list last put under this key, or null.
     */
    public synchronized List<VideoBean> get(String key) {
        return videoLists.get(key);
    }
}
