package com.game.wanq.player.view.huanxin.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions and tells each asker the answer. The asking Activity hands its
 * onRequestPermissionsResult to onPermissionsResult. Used on the main thread.
 */
public class PermissionHelper {

    private static final int REQUEST_CODE = 1;
    private static PermissionHelper instance;

    private final List<PendingRequest> pending = new ArrayList<>();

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
     * Asks for those of permissions that are not granted yet; action hears onGranted at once when
     * all are, otherwise once the user has answered.
     */
    public void requestPermissions(Activity activity, String[] permissions, PermissionsResultAction action) {
        Set<String> missing = new HashSet<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pending.add(new PendingRequest(missing, action));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * The user's answer: a request hears onDenied for its first refused permission, or onGranted
     * once all its permissions are granted.
     */
    public void onPermissionsResult(String[] permissions, int[] grantResults) {
        // The list is copied, so an action may ask again while it is told.
        for (PendingRequest request : new ArrayList<>(pending)) {
            String denied = null;
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (!request.waiting.contains(permissions[i])) continue;
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    request.waiting.remove(permissions[i]);
                } else if (denied == null) {
                    denied = permissions[i];
                }
            }
            if (denied != null) {
                pending.remove(request);
                request.action.onDenied(denied);
            } else if (request.waiting.isEmpty()) {
                pending.remove(request);
                request.action.onGranted();
            }
        }
    }

    public interface PermissionsResultAction {

        void onGranted();

        void onDenied(String permission);
    }

    private static class PendingRequest {
        final Set<String> waiting;
        final PermissionsResultAction action;

        PendingRequest(Set<String> waiting, PermissionsResultAction action) {
            this.waiting = waiting;
            this.action = action;
        }
    }
}
