/*
 * Handles JPush broadcasts by matching the intent action against fixed JPush action strings. Every
 * intent's extras first pass through logBundle. Registration, notification, rich-push and
 * connection events are only logged, while a tapped notification opens XiaoXiZxActivity with the
 * same extras. A custom message goes to forwardMessage, which checks the push-notice preference,
 * shows the message through ShouyeFragment and rebroadcasts it locally with its extras.
 */
package com.game.wanq.player.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.StringUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        // One try covers the whole dispatch, so any exception is logged with the action instead of
        // escaping onReceive, including one raised when the intent carries no extras Bundle.
        try {
            Bundle bundle = intent.getExtras();

            logBundle(bundle);

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d("6188JG", "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d("6188JG", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                String message=bundle.getString("cn.jpush.android.MESSAGE");
                String extras =bundle.getString("cn.jpush.android.EXTRA");
                Log.i("6188JG","--自定义message-->>"+message);
                Log.i("6188JG","--自定义extras-->>"+extras);
                forwardMessage(context,bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // Bundle.getInt yields 0 when the ID key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d("6188JG", "[MyReceiver] 接收到推送下来的通知");
                Log.d("6188JG", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                String message=bundle.getString("cn.jpush.android.MESSAGE");
                String extras =bundle.getString("cn.jpush.android.EXTRA");
                Log.i("6188JG","--IDmessage-->>"+message);
                Log.i("6188JG","--IDextras-->>"+extras);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d("6188JG", "[MyReceiver] 用户点击打开了通知");

                //打开自定义的Activity
                Intent i = new Intent(context, XiaoXiZxActivity.class);
                // All JPush extras are copied so the activity reads the same keys the receiver
                // saw.
                i.putExtras(bundle);
                // NEW_TASK is needed because a receiver's Context is not an Activity; CLEAR_TOP
                // reuses an existing XiaoXiZxActivity in the task and finishes the activities
                // above it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d("6188JG", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w("6188JG", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d("6188JG", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Log.e("6188JG", "[MyReceiver] Failed to handle intent " + intent.getAction(), e);
        }

    }


    // Walks the extras; only a malformed EXTRA JSON is logged
    private static void logBundle(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")){
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
            }else if (key.equals("cn.jpush.android.EXTRA")){
                // TextUtils.isEmpty is true for both null and an empty string, so either one skips
                // JSON parsing for this key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                    }
                } catch (JSONException e) {
                    Log.e("6188JG", "Get message extra JSON error!");
                }
            }else if (key.equals("cn.jpush.android.ALERT")){
            }

        }
    }


    private void forwardMessage(Context context, Bundle bundle) {
            PrefsHelper prefs = PrefsHelper.getInstance(context);
            // The preference defaults to true, so messages are forwarded unless the push-notice
            // setting was explicitly stored as false; when it is off, nothing is shown or
            // broadcast.
            if (prefs.getBoolean(prefs.pushNoticeKey, true)) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.souye.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // Extras are attached as the raw string only when they parse as a non-empty JSON
            // object. "{}" is dropped by the length check and malformed text is swallowed, yet the
            // message itself is still broadcast.
            if (!StringUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                }
            }
            Log.i("6188","--message-->>"+message);
            Log.i("6188","--extras-->>"+extras);
            // The notice is shown before the local broadcast goes out.
            ShouyeFragment.showLikeNotice(message);
            // LocalBroadcastManager delivers only to receivers registered in this app's process,
            // under the action string built above.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }




}
