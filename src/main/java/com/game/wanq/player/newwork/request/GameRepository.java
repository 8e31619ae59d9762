/*
 * Loads game labels and paged game lists. Each method schedules a Runnable through
 * HttpUtils.excuteTask that enqueues the matching Retrofit call with the caller's ICallback;
 * neither method reads the inherited token.
 */
package com.game.wanq.player.newwork.request;

import android.content.Context;

import com.game.wanq.player.newwork.bean.GameFindTitleBean;
import com.game.wanq.player.newwork.bean.LabelBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;

import java.util.List;

public class GameRepository extends BaseRepository {

    public GameRepository(Context context) {
        super(context);
    }

    public void loadGameLabels(final int type, final ICallback<List<LabelBean>> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getGameLabelList(type)
                        .enqueue(callback);
            }
        });
    }


    public void loadGames(final String uid, final int pageNum, final int pageSize, final ICallback<List<GameFindTitleBean>> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // pageNum and pageSize pass through unchecked, e.g. (1, 10) becomes
                // pageNum=1&pageSize=10 in the query.
                HttpUtils.getInstance().getHttp().getGameList(uid, pageNum, pageSize)
                        .enqueue(callback);
            }
        });
    }
}
