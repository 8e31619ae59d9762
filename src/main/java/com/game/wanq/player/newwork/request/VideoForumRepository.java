/*
 * Loads VideoBean pages for a player type and ForumDetailBean lists for a uid. Each method
 * schedules a Runnable via HttpUtils.excuteTask that enqueues the Retrofit call with the caller's
 * ICallback; the inherited token is not used.
 */
package com.game.wanq.player.newwork.request;

import android.content.Context;

import com.game.wanq.player.newwork.bean.ForumDetailBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;

import java.util.List;

public class VideoForumRepository extends BaseRepository {

    public VideoForumRepository(Context context) {
        super(context);

    }

    public void loadLabelTypeVideos(final int pageNum, final int pageSize, final String playerTypePid, final boolean random, final ICallback<List<VideoBean>> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // random and the paging pair are forwarded as query text next to playerTypePid,
                // and a null playerTypePid is omitted.
                HttpUtils.getInstance().getHttp().getLabelTypeDetail(pageNum, pageSize, playerTypePid, random)
                        .enqueue(callback);
            }
        });
    }


    public void loadCompetitionForums(final String uid, final ICallback<List<ForumDetailBean>> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // Only uid is sent, and the reply comes back as a list of ForumDetailBean entries.
                HttpUtils.getInstance().getHttp().getUserCompetition(uid).enqueue(callback);
            }
        });
    }
}
