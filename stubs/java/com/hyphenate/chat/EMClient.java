// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses. Nothing leaves the device: what this device sends is kept
// in memory.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.util.PathUtil;

/**
 * Entry point of the IM: the signed-in account and the chat, group and contact managers.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Sets up the folders that files of messages (camera pictures) are kept in.
     */
    public void init(Context context, EMOptions options) {
        PathUtil.getInstance().initDirs(context);
    }

    /**
     * Signs the account in. There is no server to check the password against, so it always
     * succeeds; signing in under another account drops what the previous one held in memory.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (currentUser != null && !currentUser.equals(userName)) {
            clearSession();
        }
        currentUser = userName;
        callback.onSuccess();
    }

    /**
     * Signs the account out and drops its conversations, groups and blacklist from memory.
     */
    public void logout(boolean unbindToken) {
        clearSession();
        currentUser = null;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    /**
     * The signed-in account, or null when nobody is signed in.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    private void clearSession() {
        chatManager.clear();
        groupManager.clear();
        contactManager.clear();
    }
}
