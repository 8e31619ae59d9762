package com.game.wanq.player.view;

import android.app.Application;
import android.content.Context;

import com.dou361.dialogui.DialogUIUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import org.litepal.LitePal;

/**
 * The app's Application: holds the application context for code that has no Context of its own,
 * and sets up the chat client, the LitePal database and DialogUI's toasts before the first screen uses them.
 */
public class APPAplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // LitePal keeps its rows in a database opened with this context.
        LitePal.initialize(this);
        // DialogUIUtils.showToast, called by the screens, toasts with this context.
        DialogUIUtils.init(this);
        // Screens log in, send and read messages through EMClient without setting it up.
        EMClient.getInstance().init(this, new EMOptions());
    }

    public static Context getAppContext() {
        return appContext;
    }
}
