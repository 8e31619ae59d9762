/*
 * Holds a CacheWebView and a WebView in static fields shared across the process.
 */
package com.game.wanq.player.model;

import com.game.wanq.player.view.whget.CacheWebView;
import com.tencent.smtt.sdk.WebView;

public class WebViewHolder {
    public static CacheWebView cacheWebView;
    public static WebView webView;
}
