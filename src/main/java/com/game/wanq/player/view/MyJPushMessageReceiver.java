/*
 * Receives JPush results for tag, tag-check, alias and mobile-number operations, and passes each
 * JPushMessage with its Context to the shared JPushCallbackHandler singleton. Only after that does
 * the base JPushMessageReceiver run its own handling.
 */
package com.game.wanq.player.view;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.game.wanq.player.view.helper.JPushCallbackHandler;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The handler runs before super, so its work on the message finishes before the base
        // class's default processing of the same result; all four overrides keep this order.
        JPushCallbackHandler.getInstance().handleTagOperator(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushCallbackHandler.getInstance().handleCheckTagOperator(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushCallbackHandler.getInstance().handleAliasOperator(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushCallbackHandler.getInstance().handleMobileNumberOperator(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

}
