package com.game.wanq.player.newwork.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * Answer of the chat-server login made after an app login: on success the groups and
 * conversations are loaded; on failure the user is told on the screen that logged in.
 */
public class EasemobLoginListener implements EMCallBack {

    private final Activity activity;

    public EasemobLoginListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        Log.d("6188", "登录聊天服务器成功！");
    }

    @Override
    public void onError(int code, String error) {
        Log.d("6188", "登录聊天服务器失败！" + code + " " + error);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "登录聊天系统失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
