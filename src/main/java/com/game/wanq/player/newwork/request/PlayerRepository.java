/*
 * Fetches player types, recommended users, paged main entries and banners. Each method schedules a
 * Runnable with HttpUtils.excuteTask, and the Runnable enqueues a Retrofit call whose reply
 * reaches the caller's ICallback. None of them reads the inherited token, and nothing is kept
 * between calls.
 */
package com.game.wanq.player.newwork.request;

import android.content.Context;

import com.game.wanq.player.newwork.bean.BannerBean;
import com.game.wanq.player.newwork.bean.UserPlayerMainBean;
import com.game.wanq.player.newwork.bean.UserRecommendBean;
import com.game.wanq.player.newwork.bean.UsersPlayerTypeBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;

import java.util.List;

public class PlayerRepository extends BaseRepository {

    public PlayerRepository(Context context) {
        super(context);
    }

    public void loadPlayerTypes(final ICallback<List<UsersPlayerTypeBean>> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // Uses the overload without uid, so the request carries no query parameters at
                // all.
                HttpUtils.getInstance().getHttp().getGameLabelType().enqueue(callback);
            }
        });
    }


    public void loadRecommendUsers(final int pageNum, final int pageSize, final boolean random, final String loginName, final ICallback<List<UserRecommendBean>> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // random goes out as true or false, and Retrofit drops a null loginName from the
                // query.
                HttpUtils.getInstance().getHttp().getUserRecommend(pageNum, pageSize, random, loginName)
                        .enqueue(callback);
            }
        });

    }

    public void loadPlayerMain(final int pageNum, final int pageSize, final ICallback<List<UserPlayerMainBean>> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getUserPlayerMain(pageNum, pageSize)
                        .enqueue(callback);
            }
        });
    }


    public void loadBanners(final int showType, final ICallback<List<BannerBean>> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // showType is sent as decimal text, e.g. 1 gives showType=1.
                HttpUtils.getInstance().getHttp().getPlayerBanner(showType)
                        .enqueue(callback);
            }
        });
    }
}
