package com.game.wanq.player.net;

/**
 * Answer of an HttpClient request, delivered on the main thread: the body text of a successful
 * HTTP reply, or a message when the request failed or the reply was not successful.
 */
public interface ResponseCallback {
    void onSuccess(String response);

    void onFailure(String error);
}
