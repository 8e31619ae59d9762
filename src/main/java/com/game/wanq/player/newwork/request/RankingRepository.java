/*
 * Loads the two paged ranking lists. Each method schedules a Runnable through HttpUtils.excuteTask
 * that enqueues the Retrofit call with the caller's ICallback.
 */
package com.game.wanq.player.newwork.request;

import android.content.Context;

import com.game.wanq.player.newwork.bean.RankingCreate;
import com.game.wanq.player.newwork.bean.RankingMatch;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;

import java.util.List;

public class RankingRepository extends BaseRepository {

    public RankingRepository(Context context) {
        super(context);
    }

    public void loadCreateRanking(final int pageNum, final int pageSize, final ICallback<List<RankingCreate>> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // Paging values are forwarded unchanged, so callers choose page base and size,
                // e.g. (1, 20) asks for pageNum=1&pageSize=20.
                HttpUtils.getInstance().getHttp().createValueList(pageNum, pageSize)
                        .enqueue(callback);
            }
        });
    }

    public void loadMatchRanking(final int pageNum, final int pageSize, final ICallback<List<RankingMatch>> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // Same paging contract as loadCreateRanking, but results arrive as RankingMatch
                // entries.
                HttpUtils.getInstance().getHttp().electricList(pageNum, pageSize)
                        .enqueue(callback);
            }
        });
    }
}
