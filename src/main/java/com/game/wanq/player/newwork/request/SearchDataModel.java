/*
 * Fetches one page of search results for a keyword and type. A task on HttpUtils' thread pool
 * builds the request and enqueues it, and the outcome reaches the caller through the callback.
 */
package com.game.wanq.player.newwork.request;

import android.content.Context;

import com.game.wanq.player.newwork.bean.SItemBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;

import java.util.List;

public class SearchDataModel extends BaseRepository {

    /**
     * Read once in the constructor, so a token stored after this model is created is not used by
     * it.
     */
    private String userToken;

    public SearchDataModel(Context context) {
        super(context);
        userToken = getToken();
    }

    public void searchData(final int pageNum, final int pageSize, final String keyword, final String type, final ICallback<List<SItemBean>> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // The token, paging and filter values go straight to ApiServices.searchData. The
                // returned call is enqueued with the caller's callback, so the result arrives
                // asynchronously.
                HttpUtils.getInstance().getHttp().searchData(userToken, pageNum, pageSize, keyword, type)
                        .enqueue(callback);
            }
        });
    }
}
