/*
 * Wraps the comment, praise, reward and balance endpoints. Each method hands a Runnable to
 * HttpUtils.excuteTask, and that Runnable builds the Retrofit call and enqueues it with the
 * caller's ICallback, so results arrive asynchronously through onSuccess or onFail. The id cached
 * from BaseRepository is sent on the praise calls, while reward and balance take an explicit uid.
 */
package com.game.wanq.player.newwork.request;

import android.content.Context;

import com.game.wanq.player.newwork.bean.CommentBean;
import com.game.wanq.player.newwork.bean.PraiseBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;

import java.util.List;
import java.util.Map;

public class CommentRepository extends BaseRepository {

    /**
     * Copy of the base token taken once in the constructor; it is the value sent as uid and userid
     * below.
     */
    private String userToken;

    public CommentRepository(Context context) {
        super(context);
        userToken = getToken();
    }

    public void loadPraiseState(final int type, final String typeObjid, final ICallback<PraiseBean> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getUserPointState(userToken, type, typeObjid)
                        .enqueue(callback);
            }
        });
    }

    public void updatePraise(final String typeObjid, final int type, final ICallback<String> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // Argument order differs from getUserPointState: typeObjid comes first and the
                // cached id last, matching setPraiseStep's signature.
                HttpUtils.getInstance().getHttp().setPraiseStep(typeObjid, type, userToken)
                        .enqueue(callback);
            }
        });
    }

    public void loadComments(final String typeObjid, final int type, final String sort, final ICallback<List<CommentBean>> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getCommentList(typeObjid, type, sort)
                        .enqueue(callback);
            }
        });
    }


    public void postComment(final Map<String, Object> params, final ICallback<CommentBean> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // A null value in params makes Retrofit fail while building the request, and that
                // failure reaches the callback's onFail.
                HttpUtils.getInstance().getHttp().setComment(params).enqueue(callback);
            }
        });
    }


    public void rewardUser(final String uid, final String toUid, final double money, final int payTask, final ICallback<String> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // money goes out as Double.toString text, so 5 is sent as money=5.0.
                HttpUtils.getInstance().getHttp().userReward(uid, toUid, money, payTask).enqueue(callback);
            }
        });
    }


    public void loadBalance(final String uid, final ICallback<String> callback) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getUserYue(uid).enqueue(callback);
            }
        });
    }


}
