package com.game.wanq.player.view.huanxin.permission;

/**
 * Where the chat screens hand their onRequestPermissionsResult. Nothing asks for permissions
 * through it, so no answer is awaited. Used on the main thread.
 */
public class PermissionHelper {

    private static PermissionHelper instance;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        synchronized (PermissionHelper.class) {
            if (instance == null) {
                instance = new PermissionHelper();
            }
            return instance;
        }
    }

    /**
     * The user's answer to a permission request.
     */
    public void onPermissionsResult(String[] permissions, int[] grantResults) {
    }
}
