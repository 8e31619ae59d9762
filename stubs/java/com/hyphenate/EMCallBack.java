// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses.
package com.hyphenate;

/**
 * Answer of an IM operation that runs on the IM's behalf (login, logout).
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
